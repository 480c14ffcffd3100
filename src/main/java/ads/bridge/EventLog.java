package ads.bridge;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** The controller's log: lines wait here until flushed to the system log. */
public final class EventLog {

    public final List<String> pending = new ArrayList<>();

    /** Keeps a line at level on channel; now flushes it at once. */
    public synchronized void log(String text, int level, int channel, boolean now) {
        // level indexes LogLevel, so 0 gives INFO, 1 gives ERROR, and any other value throws. A
        // line reads like "ERROR/3: text".
        pending.add(LogLevel.values()[level] + "/" + channel + ": " + text);
        if (now) {
            flush();
        }
    }

    public synchronized void flush() {
        for (String line : pending) {
            // Every line goes out at info level; its own level shows only in the text.
            Log.i("AdsRuntime", line);
        }
        pending.clear();
    }
}
