package ads.bridge;

/** Level of a controller log line; its ordinal is the level the log receives. */
public enum LogLevel {
    /**
     * Adding or reordering values changes which number means which level.
     */
    INFO, ERROR
}
