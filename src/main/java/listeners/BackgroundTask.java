package listeners;

import com.LorvoTia.RGBHex.ActivityMain;
import com.google.android.ump.UserMessagingPlatform;

// Start-up work off the main thread (kind 0): obtains the ads consent information.
public final class BackgroundTask implements Runnable {

    public final ActivityMain activity;
    public final int kind;

    public BackgroundTask(ActivityMain activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only obtains the consent object; no consent update is requested here.
        activity.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
    }
}
