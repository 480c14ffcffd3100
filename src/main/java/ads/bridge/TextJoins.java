package ads.bridge;

/** Joins of text parts used when building paths and log lines. */
public final class TextJoins {

    public static String i(String prefix, int value) {
        return prefix + value;
    }

    public static String k(String first, String second) {
        return first + second;
    }

    /** Starts a log entry from two parts. */
    public static logging.LogEntry u(int capacity, String first, String second) {
        return logging.LogEntry.start(capacity, first + second);
    }
}
