/*
 * Tests the runtime controller end to end under Robolectric. Each test starts the runtime through
 * ControllerPlayer, which loads the controller script into its web view, and then drives it with
 * messages while idling the main looper. The tests check the first load message and the heartbeat
 * that keeps the controller alive. They also check release by a call and by watchdog timeout, that
 * outgoing messages go to the matching web view, and custom messages in both directions. Log
 * output is read back from what was recorded under the AdsRuntime tag.
 */
package ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import sdkcore.AdsRuntime;

@RunWith(RobolectricTestRunner.class)
public class ControllerTest {

    private ControllerPlayer player;
    private Controller controller;

    /**
     * Runs before every test, so each test gets a freshly started runtime. The controller is
     * fetched after the player is built because the player's constructor is what starts the
     * runtime.
     */
    @Before
    public void start() {
        player = new ControllerPlayer(RuntimeEnvironment.getApplication());
        controller = AdsRuntime.getController();
    }

    /**
     * Moves the main looper's clock forward by the given time and runs the delayed tasks that fall
     * due, such as heartbeat checks. A plain idle runs only what is due now.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String log() {
        return ShadowLog.getLogsForTag("AdsRuntime").toString();
    }

    @Test
    public void theControllerIsLoadedKeptAliveByItsHeartbeatAndReleased() throws Exception {
        // The script file is a fixed name under the storage root. The web view must have loaded it
        // as a file URL, and the Controller.create message must carry the same path and report
        // android as the OS.
        String file = controller.getStorage().rootPath + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5";
        assertEquals("file://" + file, shadowOf(player.webView).getLastLoadedUrl());
        JSONObject create = ControllerPlayer.message(ControllerPlayer.lastScript(player.webView));
        assertEquals("Controller.create", create.getString("m_type"));
        assertEquals(file, create.getString("filepath"));
        assertEquals("android", create.getJSONObject("info").getString("os_name"));

        // Four heartbeats, each followed by a full interval, span several intervals. The
        // controller can only still be running afterwards if each heartbeat resets its watchdog.
        for (int i = 0; i < 4; i++) {
            player.send("Controller.heartbeat", "{}");
            idleFor(controller.heartbeatInterval);
        }
        assertFalse(controller.stopped);
        assertNotNull(controller.heartbeat.lastReply);

        // A logged line is not written out yet. It is expected to appear only after release.
        controller.getLog().log("kept until release", 0, 0, false);
        assertFalse(log().contains("kept until release"));
        controller.release();
        ControllerPlayer.idle();
        assertTrue(log().contains("kept until release"));
        assertNull(controller.modules.get(1));
    }

    @Test
    public void aHeartbeatTimeoutReleasesTheController() {
        // No heartbeat is sent, so idling past the watchdog timeout plus one interval must trip
        // the timeout. The expected log text names a 30000 ms timeout.
        idleFor(controller.heartbeat.watchdog.timeout + controller.heartbeatInterval);
        assertTrue(log().contains("Controller heartbeat timeout occurred. Timeout set to: 30000 ms."));
        assertTrue(controller.stopped);
        assertNull(controller.modules.get(1));
    }

    @Test
    public void messagesGoOutThroughTheWebViewTheyAreFor() throws Exception {
        // The first message targets id 5, the id this web view was built with, so it must run in
        // this module. The message for id 0 must run in the controller web view.
        ModuleWebView module = new ModuleWebView(RuntimeEnvironment.getApplication(), 5);
        module.enableMessages = true;
        new ControllerMessage(5, new MessageData(), "Module.update").send();
        new ControllerMessage(0, new MessageData(), "Controller.update").send();
        ControllerPlayer.idle();
        assertEquals("Module.update", ControllerPlayer.message(ControllerPlayer.lastScript(module)).getString("m_type"));
        assertEquals("Controller.update",
                ControllerPlayer.message(ControllerPlayer.lastScript(player.webView)).getString("m_type"));
    }

    @Test
    public void customMessagesReachTheAppAndTheController() throws Exception {
        List<String> heard = new ArrayList<>();
        controller.customMessageListeners.put("greeting", message -> heard.add(message.type + ":" + message.message));
        // The listener runs during send, because send idles the looper, so heard is already filled
        // when checked.
        player.send("CustomMessage.native_send", "{type:'greeting', message:'hello'}");
        assertEquals(List.of("greeting:hello"), heard);

        // In the other direction, an IAB event reaches the controller as a custom message of type
        // iab_hook whose message field holds JSON with the event name.
        new IabSession(1, "iab-1").onEvent("impression");
        ControllerPlayer.idle();
        JSONObject sent = ControllerPlayer.message(ControllerPlayer.lastScript(player.webView));
        assertEquals("CustomMessage.controller_send", sent.getString("m_type"));
        assertEquals("iab_hook", sent.getString("type"));
        assertEquals("impression", new JSONObject(sent.getString("message")).getString("event"));
    }
}
