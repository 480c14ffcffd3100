package ads.bridge;

import logging.LogEntry;

/** Joins of text parts used when building paths and log lines. */
public final class TextJoins {

    public static String joinInt(String prefix, int value) {
        // joinInt("id", 3) gives "id3".
        return prefix + value;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    /** Starts a log entry from two parts. */
    public static LogEntry startLogEntry(int capacity, String first, String second) {
        // The two parts are joined before the entry starts; capacity is passed on unchanged.
        return LogEntry.start(capacity, first + second);
    }
}
