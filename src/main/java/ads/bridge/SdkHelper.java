package ads.bridge;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import sdkcore.AdsRuntime;

public final class SdkHelper {

    /** Undoes the Base64 encoding of a controller payload, read as UTF-8 text. */
    public static String decode(String encoded) {
        // For example, "aGk=" gives "hi"; text that is not Base64 throws IllegalArgumentException.
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static void disable() {
        // Only sets the controller's stopped flag; nothing is released.
        AdsRuntime.getController().disable();
    }
}
