package ads.bridge;

/** Receives a decoded result on the main thread. */
public interface ResultHandler {

    void onResult(String result);

    default void deliver(String encoded) {
        // The text goes on still encoded, as task 2 on the main thread.
        MainThread.post(new BridgeTask(this, 2, encoded));
    }
}
