package ads.bridge;

import registry.ContainerRegistry;

/** Runs the container registry's task of its kind (8 to 11) on the main thread. */
public final class RegistryHandler implements MessageHandler {

    public final ContainerRegistry registry;
    public final int kind;

    public RegistryHandler(ContainerRegistry registry, int kind) {
        this.registry = registry;
        this.kind = kind;
    }

    @Override
    public void onMessage(ControllerMessage message) {
        // The handler's kind is passed on unchanged as the task kind, so it must lie between 8 and
        // 11.
        MainThread.post(new BridgeTask(this, kind, message));
    }
}
