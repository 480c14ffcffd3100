package listeners;

import com.LorvoTia.RGBHex.ActivityMain;

// The activity's delayed task (kind 14): refreshes the ads now and again every REFRESH_INTERVAL ms
// while the activity is resumed; onPause removes it from the handler.
public final class AdRefreshTask implements Runnable {

    public static final long REFRESH_INTERVAL = 30000L;

    public final ActivityMain activity;
    public final int kind;

    public AdRefreshTask(ActivityMain activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.refreshAds();
        // Wall-clock time of this refresh, taken after refreshAds has run.
        activity.lastUpdateTime = System.currentTimeMillis();
        // The same instance is posted again, so removing this one Runnable stops the whole chain.
        activity.handler.postDelayed(this, REFRESH_INTERVAL);
    }
}
