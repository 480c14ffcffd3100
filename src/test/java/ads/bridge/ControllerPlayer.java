package ads.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import sdkcore.AdsRuntime;

/** Plays the controller script: starts the runtime and talks to it through the JavaScript interface. */
final class ControllerPlayer {

    final ControllerWebView webView;
    private int nextId = 1;

    ControllerPlayer(Context context) {
        AdsRuntime.start(context);
        // Runs what start posted on the main looper before module 1 of the controller is read as
        // the controller web view.
        idle();
        webView = (ControllerWebView) AdsRuntime.getController().modules.get(1);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lastScript(BaseWebView view) {
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    /** The first message of a script the native side ran in a web view. */
    static JSONObject message(String script) throws Exception {
        // Skips the 12 characters of "ADC3_update(" and stops before the last "), '", leaving the
        // JSON array of messages.
        String array = script.substring(script.indexOf("ADC3_update(") + 12, script.lastIndexOf("), '"));
        return new JSONArray(array).getJSONObject(0);
    }

    /** Sends a message as the script does and runs what it posts on the main thread. */
    void send(String type, String fields) throws Exception {
        // Ids count up from 1 for each player, so every message it sends carries a distinct m_id.
        JSONObject json = new JSONObject(fields).put("m_type", type).put("m_id", nextId++).put("m_origin", 1);
        ((ControllerWebView) shadowOf(webView).getJavascriptInterface("NativeBridge")).push_message(json.toString());
        idle();
    }

    /** Sends a message and returns the next script the controller web view runs, or null after a second. */
    String script(String type, String fields) throws Exception {
        String before = lastScript(webView);
        send(type, fields);
        // Polls up to 100 times, 10 ms apart, giving about a second for a reply that arrives after
        // the first idle.
        for (int i = 0; i < 100 && Objects.equals(before, lastScript(webView)); i++) {
            Thread.sleep(10);
            idle();
        }
        // A reply identical to the previous script also reads as null, because only a change is
        // detected.
        return Objects.equals(before, lastScript(webView)) ? null : lastScript(webView);
    }

    /** Sends a message and returns the reply that reaches the controller web view. */
    JSONObject reply(String type, String fields) throws Exception {
        return message(script(type, fields));
    }
}
