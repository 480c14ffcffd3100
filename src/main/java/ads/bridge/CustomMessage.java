/*
 * Carries one custom message from the controller to a CustomMessageListener: its type and its
 * text.
 */
package ads.bridge;

public final class CustomMessage {

    public final String type;
    public final String message;

    public CustomMessage(String type, String message) {
        this.type = type;
        this.message = message;
    }
}
