package ads.bridge;

/** A reply to a controller message, sent later on the main thread. */
public final class DeferredReply {

    public final ControllerMessage message;

    public DeferredReply(ControllerMessage message) {
        this.message = message;
    }

    public void send(MessageData data) {
        // Sent later as task 15 on the main thread, together with the message kept here.
        MainThread.post(new BridgeTask(this, 15, data));
    }
}
