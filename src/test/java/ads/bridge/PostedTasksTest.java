/*
 * Checks that work handed to the main thread by several owners has run once the looper idles. The
 * work covers result and listener deliveries, an overlay added to an ad container, a deferred
 * reply to a controller message, an alert dialog and an ad collector entry. All calls are made
 * first, and every assertion waits until a single idle has run the posted tasks.
 */
package ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import collect.AdCollector;

import java.util.ArrayList;
import java.util.List;

import jsonutil.JsonUtil;
import listeners.AdViewListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdkcore.AdsRuntime;

@RunWith(RobolectricTestRunner.class)
public class PostedTasksTest {

    @Test
    public void eachOwnerRunsItsTaskOnTheMainThread() throws Exception {
        // The overlay and the alert dialog below are given this activity, so it is built through
        // setup and also passed to the player.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ControllerPlayer player = new ControllerPlayer(activity);
        List<String> results = new ArrayList<>();
        ResultHandler handler = results::add;
        AdViewListener listener = results::add;
        handler.deliver("aGVsbG8=");
        listener.deliver("d29ybGQ=");

        player.reply("AdContainer.create", "{ad_session_id:'s1', width:320, height:50}");
        AdContainer container = AdsRuntime.getController().getContainerRegistry().containers.get("s1");
        // The host is built with a scale of 2. After idling, the overlay must be a child of the
        // container created for session s1, with a top margin of 42.
        AdViewHost host = new AdViewHost(container, 2f);
        host.showOverlay(activity);

        ControllerMessage asked = new ControllerMessage(0, new MessageData(), "Controller.question");
        MessageData answer = new MessageData();
        JsonUtil.putString(answer, "answer", "yes");
        // The reply must carry the id of the message it answers as its m_id, together with the
        // answer field. Both are checked in the last script the controller web view ran.
        new DeferredReply(asked).send(answer);

        AlertHolder alert = new AlertHolder();
        alert.show(new AlertDialog.Builder(activity).setMessage("Leave?"));
        AdCollector collector = new AdCollector();
        AdEntry entry = new AdEntry(new MessageData());
        collector.add(entry);
        ControllerPlayer.idle();

        assertEquals(List.of("hello", "world"), results);
        assertEquals(container, host.overlay.getParent());
        assertEquals(42, ((android.widget.FrameLayout.LayoutParams) host.overlay.getLayoutParams()).topMargin);
        String reply = ControllerPlayer.lastScript(player.webView);
        assertEquals(asked.id, ControllerPlayer.message(reply).getInt("m_id"));
        assertEquals("yes", ControllerPlayer.message(reply).getString("answer"));
        assertTrue(alert.showing && alert.dialog.isShowing());
        assertEquals(List.of(entry), collector.entries);
    }
}
