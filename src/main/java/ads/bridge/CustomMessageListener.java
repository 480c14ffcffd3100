package ads.bridge;

/** The app's listener for custom messages of one type from the controller. */
public interface CustomMessageListener {
    /**
     * Called with each custom message of the type this listener is kept under.
     */
    void onCustomMessage(CustomMessage message);
}
