// Stand-in for AndroidX OnBackPressedDispatcher: the last enabled callback added handles Back.
package androidx.activity;

import android.app.Activity;

import java.util.ArrayList;

public final class OnBackPressedDispatcher {

    private final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();

    /**
     * The owner is ignored here; AndroidX ties the callback to the owner's lifecycle.
     */
    public void addCallback(Activity owner, OnBackPressedCallback callback) {
        callbacks.add(callback);
    }

    public boolean onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            OnBackPressedCallback callback = callbacks.get(i);
            if (callback.enabled) {
                callback.handleOnBackPressed();
                return true;
            }
        }
        return false;
    }
}
