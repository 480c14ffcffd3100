/*
 * Keeps one heartbeat's message data as given and prints as that data's own text.
 */
package heartbeat;

import ads.bridge.MessageData;

/** The last heartbeat the controller sent. */
public final class HeartbeatReply {

    public final MessageData data;

    public HeartbeatReply(MessageData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
