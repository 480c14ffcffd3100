package ads.bridge;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import registry.ContainerRegistry;

/** The native side's state for the controller script and its modules. */
public final class Controller {

    /** Whether the app's ad session is active, which makes a heartbeat timeout count. */
    public static final class SessionState {
        public boolean active = true;
    }

    public final HashMap<String, CustomMessageListener> customMessageListeners = new HashMap<>();
    /**
     * Module web views by module id. Id 1 is the controller's: release sends it there, and so do
     * messages to unknown modules.
     */
    public final ConcurrentHashMap<Integer, BaseWebView> modules = new ConcurrentHashMap<>();
    public final SessionState sessionState = new SessionState();
    /**
     * The 30000 ms timeout spans three 10000 ms heartbeat intervals.
     */
    public final Heartbeat heartbeat = new Heartbeat(30000L);
    public long heartbeatInterval = 10000L;
    /**
     * Set by disable and by a heartbeat timeout; only the timeout also releases the web view.
     */
    public boolean stopped;

    private final EventLog log = new EventLog();
    private final ModuleManager moduleManager = new ModuleManager();
    private final ContainerRegistry containerRegistry = new ContainerRegistry();
    private final Storage storage;
    private DisplayInfo display;

    public Controller(Context context) {
        storage = new Storage(context);
    }

    public EventLog getLog() {
        return log;
    }

    public ModuleManager getModuleManager() {
        return moduleManager;
    }

    public ContainerRegistry getContainerRegistry() {
        return containerRegistry;
    }

    public Storage getStorage() {
        return storage;
    }

    /** The display's sizes, read when first asked for. */
    public DisplayInfo getDisplay() {
        // Built once and kept, so later display changes are not seen.
        if (display == null) {
            display = new DisplayInfo();
        }
        return display;
    }

    /** The device info sent to the controller: the display's, with the device's model. */
    public DisplayInfo getDeviceInfo() {
        return getDisplay();
    }

    public void disable() {
        stopped = true;
    }

    public void onHeartbeatTimeout() {
        // Stopped is set first, so it already holds when the release task runs.
        stopped = true;
        release();
    }

    /** Releases the controller web view and flushes the log on the main thread. */
    public void release() {
        // Task 18 gets whichever web view is module 1 at the time of this call.
        MainThread.post(new BridgeTask(this, 18, modules.get(1)));
    }
}
