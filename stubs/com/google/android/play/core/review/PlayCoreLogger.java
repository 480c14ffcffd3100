// Stand-in for Play Core's logger: tag prefixes each line.
package com.google.android.play.core.review;

import android.util.Log;

import java.util.Locale;

public class PlayCoreLogger {

    public final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    public static String format(String tag, String format, Object[] args) {
        return tag + " : " + String.format(Locale.US, format, args);
    }

    public void info(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, format, args));
        }
    }
}
