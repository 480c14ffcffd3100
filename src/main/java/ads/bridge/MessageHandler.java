package ads.bridge;

/** Handles the controller's messages of the type it is registered under. */
public interface MessageHandler {
    /**
     * Gets the whole message; its fields are in message.data.
     */
    void onMessage(ControllerMessage message);
}
