/*
 * Builds the device and display fields sent to the controller once, when constructed, from the
 * build info and the app's display metrics. The static bounds methods read the metrics again on
 * every call. All of them need AdsRuntime.appContext set.
 */
package ads.bridge;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;

import jsonutil.JsonUtil;

import sdkcore.AdsRuntime;

/** The device and display info sent to the controller, and the display's bounds. */
public final class DisplayInfo {

    public final MessageData data = new MessageData();

    public DisplayInfo() {
        Rect bounds = getFullBounds();
        JsonUtil.putString(data, "model", Build.MODEL);
        JsonUtil.putInt(Build.VERSION.SDK_INT, data, "os_version");
        JsonUtil.putInt(bounds.width(), data, "screen_width");
        JsonUtil.putInt(bounds.height(), data, "screen_height");
    }

    /**
     * Pixel size from the app's display metrics, with the origin at 0, 0.
     */
    public static Rect getFullBounds() {
        DisplayMetrics metrics = AdsRuntime.appContext.getResources().getDisplayMetrics();
        return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    /** The full bounds less the status bar. */
    public static Rect getUsableBounds() {
        Resources resources = AdsRuntime.appContext.getResources();
        Rect bounds = getFullBounds();
        // getIdentifier returns 0 when there is no such resource, and then the top stays 0. For
        // example, a 1080x2340 display with a 63 px status bar gives 0, 63, 1080, 2340.
        int statusBar = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (statusBar != 0) {
            bounds.top = resources.getDimensionPixelSize(statusBar);
        }
        return bounds;
    }
}
