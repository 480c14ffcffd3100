package heartbeat;

import android.os.SystemClock;

/** Heartbeat watchdog: runs out {@code b} ms after it was last restarted. */
public final class Watchdog {

    public final long b;
    public long deadline;

    public Watchdog(long timeout) {
        b = timeout;
        restart();
    }

    /** Milliseconds left before the watchdog runs out, 0 once it has. */
    public long a() {
        return Math.max(0L, deadline - SystemClock.uptimeMillis());
    }

    public void restart() {
        deadline = SystemClock.uptimeMillis() + b;
    }
}
