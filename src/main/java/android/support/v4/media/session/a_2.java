package android.support.v4.media.session;

import sdkcore.AdsRuntime;

/** A log entry being written: {@code b} holds its text. */
public final class a_2 {

    public final StringBuilder b;

    private a_2(int capacity, String text) {
        b = new StringBuilder(capacity).append(text);
    }

    /** Starts a log entry with the given text. */
    public static a_2 s(int capacity, String text) {
        return new a_2(capacity, text);
    }

    /** Logs a line to the controller's log. */
    public static void v(String text, int level, int channel, boolean now) {
        AdsRuntime.getController().getLog().log(text, level, channel, now);
    }
}
