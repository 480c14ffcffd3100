package ads.bridge;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs file commands one at a time off the main thread: each command calls next when done,
 * which starts the one queued after it.
 */
public final class FileSystem {

    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    /**
     * A single worker thread, so at most one command runs at any time.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private boolean running;

    /**
     * Starts the queue only when it is idle; otherwise the command waits for the running one to
     * call next.
     */
    public synchronized void submit(Runnable command) {
        queue.add(command);
        if (!running) {
            next(this);
        }
    }

    /**
     * Locks the same monitor as submit, so taking a command and setting running happen together. A
     * command that never calls next leaves every later command waiting.
     */
    public static void next(FileSystem fileSystem) {
        synchronized (fileSystem) {
            Runnable command = fileSystem.queue.poll();
            // running stays true until next finds the queue empty.
            fileSystem.running = command != null;
            if (command != null) {
                fileSystem.worker.execute(command);
            }
        }
    }

    /** Text is UTF-8, or else one char per byte (ISO-8859-1). */
    private static Charset charset(boolean utf8) {
        // ISO-8859-1 maps each byte to one char from 0 to 255 and back, so any bytes round trip.
        return utf8 ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1;
    }

    public static void write(String path, String text, boolean utf8) throws IOException {
        // Creates the file, or overwrites it whole.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(path), charset(utf8))) {
            out.write(text);
        }
    }

    public static StringBuilder read(String path, boolean utf8) throws IOException {
        StringBuilder text = new StringBuilder();
        try (Reader in = new InputStreamReader(new FileInputStream(path), charset(utf8))) {
            char[] buffer = new char[1024];
            // The 1024-char buffer never gives 0, so the loop ends only at the -1 that marks the
            // end.
            for (int count; (count = in.read(buffer)) > 0; ) {
                text.append(buffer, 0, count);
            }
        }
        return text;
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean delete(File file) {
        // listFiles gives null for a plain file or an unreadable folder, which goes straight to
        // delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children go first because a folder can only be deleted once it is empty. The result
        // covers only this file.
        return file.delete();
    }
}
