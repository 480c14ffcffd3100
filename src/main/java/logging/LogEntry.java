package logging;

import sdkcore.AdsRuntime;

/** A log entry being written: {@code b} holds its text. */
public final class LogEntry {

    public final StringBuilder b;

    private LogEntry(int capacity, String text) {
        b = new StringBuilder(capacity).append(text);
    }

    /** Starts a log entry with the given text. */
    public static LogEntry s(int capacity, String text) {
        return new LogEntry(capacity, text);
    }

    /** Logs a line to the controller's log. */
    public static void v(String text, int level, int channel, boolean now) {
        AdsRuntime.getController().getLog().log(text, level, channel, now);
    }
}
