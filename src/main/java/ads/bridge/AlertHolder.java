package ads.bridge;

import android.app.AlertDialog;

/** Shows an alert dialog on the main thread and keeps it. */
public final class AlertHolder {

    public boolean showing;
    public AlertDialog dialog;

    public void show(AlertDialog.Builder builder) {
        // Runs as task 16 on the main thread, so show may be called from any thread.
        MainThread.post(new BridgeTask(this, 16, builder));
    }
}
