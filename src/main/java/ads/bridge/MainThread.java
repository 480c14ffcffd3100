/*
 * Static helpers that queue tasks on one Handler bound to the main looper; remove only cancels the
 * same Runnable instance that was posted.
 */
package ads.bridge;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        handler.post(task);
    }

    public static void postDelayed(Runnable task, long delay) {
        handler.postDelayed(task, delay);
    }

    public static void remove(Runnable task) {
        handler.removeCallbacks(task);
    }
}
