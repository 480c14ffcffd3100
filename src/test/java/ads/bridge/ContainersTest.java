/*
 * Robolectric tests that send controller messages through ControllerPlayer and check the registry
 * and a container's view maps; each test gets a new player and the controller's registry, and uses
 * reply where the answer matters, send otherwise.
 */
package ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import registry.ContainerRegistry;
import sdkcore.AdsRuntime;

@RunWith(RobolectricTestRunner.class)
public class ContainersTest {

    private ControllerPlayer player;
    private ContainerRegistry registry;

    @Before
    public void start() {
        player = new ControllerPlayer(RuntimeEnvironment.getApplication());
        registry = AdsRuntime.getController().getContainerRegistry();
    }

    private AdContainer create() throws Exception {
        JSONObject reply = player.reply("AdContainer.create", "{ad_session_id:'s1', id:2, width:320, height:50}");
        assertTrue(reply.getBoolean("success"));
        return registry.containers.get("s1");
    }

    @Test
    public void aContainerIsCreatedWithItsViewHandlersAndDestroyed() throws Exception {
        AdContainer container = create();
        assertEquals(320, container.width);
        // Creating a container registers 8 handlers, which destroy must unregister one by one.
        assertEquals(8, container.handlers.size());

        player.send("AdContainer.destroy", "{ad_session_id:'s1'}");
        assertTrue(registry.containers.isEmpty());
        // With the container destroyed and its handlers unregistered, this create for s1 must add
        // nothing to the old container.
        player.send("TextView.create", "{ad_session_id:'s1', id:3}");
        assertTrue(container.views.isEmpty());
    }

    @Test
    public void viewsAreCreatedAndDestroyedInTheirContainer() throws Exception {
        AdContainer container = create();
        assertEquals(0, player.reply("WebView.create", "{ad_session_id:'s1', id:3, module_id:0}").getInt("module_id"));
        JSONObject mraid = player.reply("WebView.create", "{ad_session_id:'s1', id:4, is_mraid:true, module_id:0}");
        // An MRAID view's reply carries mraid_module_id, which the test expects to be 2.
        assertEquals(2, mraid.getInt("mraid_module_id"));
        // Module web view 7 is built first; the is_module create must report module_id 7, and
        // destroying view 5 must drop module 7 from the controller.
        new ModuleWebView(RuntimeEnvironment.getApplication(), 7);
        assertEquals(7, player.reply("WebView.create", "{ad_session_id:'s1', id:5, is_module:true, module_id:7}")
                .getInt("module_id"));
        player.send("WebView.destroy", "{ad_session_id:'s1', id:5}");
        assertNull(AdsRuntime.getController().modules.get(7));

        player.send("VideoView.create", "{ad_session_id:'s1', id:6}");
        player.send("TextView.create", "{ad_session_id:'s1', id:7, text:'Hi'}");
        player.send("ImageView.create", "{ad_session_id:'s1', id:8}");
        // Another session, so this image view must not land in s1's container.
        player.send("ImageView.create", "{ad_session_id:'other', id:9}");
        assertEquals("Hi", container.textViews.get(7).getText().toString());
        // Web views 3 and 4 plus the video, text and image views make 5; view 5 is already gone.
        assertEquals(5, container.views.size());
        player.send("VideoView.destroy", "{ad_session_id:'s1', id:6}");
        player.send("TextView.destroy", "{ad_session_id:'s1', id:7}");
        player.send("ImageView.destroy", "{ad_session_id:'s1', id:8}");
        player.send("WebView.destroy", "{ad_session_id:'s1', id:3}");
        // Only MRAID web view 4 remains, and the typed view maps are empty.
        assertEquals(1, container.views.size());
        assertTrue(container.textViews.isEmpty() && container.imageViews.isEmpty() && container.videoViews.isEmpty());
    }

    @Test
    public void anUnknownSessionIsReportedInvalid() throws Exception {
        // Each names a session or view that was never created and must log the reportInvalid text
        // under the AdsRuntime tag; for WebView.destroy the logged id is the view's, 9.
        player.send("AdContainer.create", "{ad_session_id:'nobody', width:0, height:0}");
        player.send("AdContainer.destroy", "{ad_session_id:'gone'}");
        player.send("WebView.destroy", "{ad_session_id:'nobody', id:9}");
        String log = ShadowLog.getLogsForTag("AdsRuntime").toString();
        assertTrue(log.contains("Message 'AdContainer.create' sent with invalid id: nobody"));
        assertTrue(log.contains("Message 'AdContainer.destroy' sent with invalid id: gone"));
        assertTrue(log.contains("Message 'WebView.destroy' sent with invalid id: 9"));
    }
}
