package logging;

import sdkcore.AdsRuntime;

/** A log entry being written. */
public final class LogEntry {

    public final StringBuilder text;

    private LogEntry(int capacity, String text) {
        // The capacity is only an initial size; longer text still fits.
        this.text = new StringBuilder(capacity).append(text);
    }

    /** Starts a log entry with the given text. */
    public static LogEntry start(int capacity, String text) {
        return new LogEntry(capacity, text);
    }

    /** Logs a line to the controller's log. */
    public static void log(String text, int level, int channel, boolean now) {
        // Like LogBuilder.logAt, but the caller picks level and channel; needs a started runtime.
        AdsRuntime.getController().getLog().log(text, level, channel, now);
    }
}
