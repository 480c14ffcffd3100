package ads.bridge;

/** Queues the file command of its kind (tasks 19 to 27) on the file system. */
public final class FileCommandHandler implements MessageHandler {

    public final FileSystem fileSystem;
    public final int kind;

    public FileCommandHandler(FileSystem fileSystem, int kind) {
        this.fileSystem = fileSystem;
        this.kind = kind;
    }

    @Override
    public void onMessage(ControllerMessage message) {
        // Commands run one at a time on the file system's worker, in the order they arrive.
        fileSystem.submit(new BridgeTask(this, kind, message));
    }
}
