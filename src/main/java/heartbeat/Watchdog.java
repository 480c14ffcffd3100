package heartbeat;

import android.os.SystemClock;

/** Heartbeat watchdog: runs out {@code timeout} ms after it was last restarted. */
public final class Watchdog {

    public final long timeout;
    /**
     * Uptime in ms when the watchdog runs out; uptimeMillis stops in deep sleep, so sleep time
     * does not count.
     */
    public long deadline;

    public Watchdog(long timeout) {
        this.timeout = timeout;
        restart();
    }

    /** Milliseconds left before the watchdog runs out, 0 once it has. */
    public long remaining() {
        // E.g. a deadline of 5000 and a current uptime of 5200 give 0, not -200.
        return Math.max(0L, deadline - SystemClock.uptimeMillis());
    }

    public void restart() {
        deadline = SystemClock.uptimeMillis() + timeout;
    }
}
