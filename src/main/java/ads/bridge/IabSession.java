package ads.bridge;

/** A measurement session whose events the controller hears as iab_hook custom messages. */
public final class IabSession {

    public final int sessionType;
    public final String sessionId;

    public IabSession(int sessionType, String sessionId) {
        this.sessionType = sessionType;
        this.sessionId = sessionId;
    }

    public void onEvent(String event) {
        // Each event goes on as task 14 on the main thread, in the order posted.
        MainThread.post(new BridgeTask(this, 14, event));
    }
}
