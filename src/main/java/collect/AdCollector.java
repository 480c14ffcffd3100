/*
 * Keeps collected ad entries; add posts a BridgeTask of kind 17 with the entry to the main thread
 * instead of changing entries itself.
 */
package collect;

import ads.bridge.AdEntry;
import ads.bridge.BridgeTask;
import ads.bridge.MainThread;

import java.util.ArrayList;
import java.util.List;

/** Collects ad entries on the main thread. */
public final class AdCollector {

    public final List<AdEntry> entries = new ArrayList<>();

    public void add(AdEntry entry) {
        MainThread.post(new BridgeTask(this, 17, entry));
    }
}
