// Stand-in for Play In-App Review's error code tables: a code's message and its constant's name.
package com.google.android.play.core.review;

import java.util.HashMap;

public final class ReviewErrorCodes {

    public static final HashMap<Integer, String> MESSAGES = new HashMap<>();
    public static final HashMap<Integer, String> NAMES = new HashMap<>();

    static {
        MESSAGES.put(-1, "The Play Store app is either not installed or not the official version.");
        NAMES.put(-1, "ERROR_PLAY_STORE_NOT_FOUND");
    }
}
