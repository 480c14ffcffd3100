/*
 * State is static, one per process. start clears the handler table, builds a new Controller and
 * registers all handlers, and only then starts the heartbeat and the module manager. A type may
 * have several handlers, called in registration order.
 */
package sdkcore;

import ads.bridge.BridgeTask;
import ads.bridge.Controller;
import ads.bridge.ControllerMessage;
import ads.bridge.FileCommandHandler;
import ads.bridge.FileSystem;
import ads.bridge.MainThread;
import ads.bridge.MessageHandler;
import ads.bridge.RegistryHandler;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import mediation.RewardedAdManager;
import registry.ContainerRegistry;

/** Starts the controller and routes its messages to the handlers registered for their type. */
public final class AdsRuntime {

    public static Context appContext;
    private static Controller controller;
    private static final HashMap<String, ArrayList<MessageHandler>> handlers = new HashMap<>();

    public static void start(Context context) {
        appContext = context.getApplicationContext();
        // Clearing first means a second start does not keep the previous run's handlers alongside
        // the new ones.
        handlers.clear();
        controller = new Controller(appContext);

        String[] fileCommands = {"save", "delete", "list", "load", "rename", "exists", "copy", "unpack_bundle",
                "create_folder"};
        FileSystem fileSystem = new FileSystem();
        // Kinds count up from 19 in array order: save gets 19, delete 20, through create_folder at
        // 27, so inserting a command shifts every later kind.
        for (int i = 0; i < fileCommands.length; i++) {
            registerHandler("FileSystem." + fileCommands[i], new FileCommandHandler(fileSystem, 19 + i));
        }
        ContainerRegistry registry = controller.getContainerRegistry();
        registerHandler("AdSession.on_show", new RegistryHandler(registry, 8));
        registerHandler("AdSession.on_hide", new RegistryHandler(registry, 9));
        registerHandler("AdContainer.create", new RegistryHandler(registry, 10));
        registerHandler("AdContainer.destroy", new RegistryHandler(registry, 11));
        registerHandler("AdSession.on_reward", new RewardedAdManager());
        registerHandler("Controller.heartbeat", controller.heartbeat);
        registerHandler("CustomMessage.native_send", message -> MainThread.post(
                new BridgeTask(message.data.getString("type"), message.data.getString("message"), 0)));

        controller.heartbeat.start();
        controller.getModuleManager().start(appContext);
    }

    public static boolean isConfigured() {
        return controller != null;
    }

    public static Controller getController() {
        return controller;
    }

    public static void registerHandler(String type, MessageHandler handler) {
        // The list is created on first use; adding the same handler twice makes dispatch call it
        // twice.
        handlers.computeIfAbsent(type, t -> new ArrayList<>()).add(handler);
    }

    public static void unregisterHandler(String type, MessageHandler handler) {
        // Removes only the first match; the type must already have a list.
        handlers.get(type).remove(handler);
    }

    /** Hands a message from the controller to every handler registered under its type. */
    public static void dispatch(ControllerMessage message) {
        // Dispatch walks a copy, so handlers registered or removed meanwhile do not disturb the
        // loop; a type with no handlers reaches none.
        for (MessageHandler handler : new ArrayList<>(handlers.getOrDefault(message.type, new ArrayList<>()))) {
            handler.onMessage(message);
        }
    }
}
