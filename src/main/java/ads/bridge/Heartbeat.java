/*
 * Schedules a check task, BridgeTask kind 28 holding the watchdog, one heartbeat interval after
 * start. Each heartbeat message keeps its reply and restarts the watchdog, and stop cancels the
 * scheduled check.
 */
package ads.bridge;

import heartbeat.HeartbeatReply;
import heartbeat.Watchdog;

import sdkcore.AdsRuntime;

/**
 * Checks every heartbeat interval that the controller's heartbeat messages keep coming; each one
 * restarts the watchdog.
 */
public final class Heartbeat implements MessageHandler {

    public final Watchdog watchdog;
    public final Runnable check;
    public Runnable pending;
    public HeartbeatReply lastReply;

    public Heartbeat(long timeout) {
        watchdog = new Watchdog(timeout);
        // check is one object so that stop can remove that same instance from the main-thread
        // queue.
        check = new BridgeTask(this, 28, watchdog);
    }

    public void start() {
        watchdog.restart();
        pending = check;
        MainThread.postDelayed(check, AdsRuntime.getController().heartbeatInterval);
    }

    public void stop() {
        MainThread.remove(check);
    }

    @Override
    public void onMessage(ControllerMessage message) {
        lastReply = new HeartbeatReply(message.data);
        watchdog.restart();
    }
}
