/*
 * Gathers parts and, in logAt, writes the built line once to the controller's log; the level sent
 * is the LogLevel constant's ordinal, so reordering that enum changes the logged levels.
 */
package logging;

import ads.bridge.LogLevel;

import sdkcore.AdsRuntime;

/** Builds a line for the controller's log. */
public final class LogBuilder {

    public final StringBuilder text;

    public LogBuilder(int capacity) {
        text = new StringBuilder(capacity);
    }

    public void append(String part) {
        text.append(part);
    }

    public void appendInt(int part) {
        text.append(part);
    }

    public void logAt(LogLevel level) {
        AdsRuntime.getController().getLog().log(text.toString(), level.ordinal(), 0, true);
    }
}
