/*
 * Prints rather than asserts: each play step shows the message handed to ControllerPlayer.script
 * and the script it returns, or "(no reply)" for null. The steps run in order, saving and loading
 * a file under the storage root, creating a container and a web view in it, then destroying the
 * container, and end with the count of containers left.
 */
package ads.bridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdkcore.AdsRuntime;

/**
 * The host's part, run by {@code mvn test -Dtest=BridgeExample}: starts the runtime, plays the
 * controller script through the JavaScript interface and prints what reaches the controller web view.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeExample {

    private ControllerPlayer player;

    private void play(String type, String fields) throws Exception {
        System.out.println("controller -> native: " + type + " " + fields);
        String script = player.script(type, fields);
        System.out.println("native -> controller: " + (script == null ? "(no reply)" : script));
    }

    @Test
    public void run() throws Exception {
        player = new ControllerPlayer(RuntimeEnvironment.getApplication());
        System.out.println("started, controller web view loaded: " + ControllerPlayer.lastScript(player.webView));
        String file = AdsRuntime.getController().getStorage().rootPath + "note.txt";
        play("FileSystem.save", "{filepath:'" + file + "', data:'saved by the bridge', encoding:'utf8'}");
        play("FileSystem.load", "{filepath:'" + file + "', encoding:'utf8'}");
        // The web view below names the same ad_session_id, so it belongs to this container.
        play("AdContainer.create", "{ad_session_id:'session-1', id:2, width:320, height:50}");
        play("WebView.create", "{ad_session_id:'session-1', id:3, url:'about:blank'}");
        play("AdContainer.destroy", "{ad_session_id:'session-1'}");
        System.out.println("containers left: " + AdsRuntime.getController().getContainerRegistry().containers.size());
    }
}
