package androidx.emoji2.text;

import android.os.SystemClock;

/** Heartbeat watchdog: runs out {@code b} ms after it was last restarted. */
public final class u_2 {

    public final long b;
    public long deadline;

    public u_2(long timeout) {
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
