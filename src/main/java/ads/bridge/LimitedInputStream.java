/*
 * Caps how many bytes are read from source: limit counts down as bytes arrive, and reads return -1
 * once it reaches 0.
 */
package ads.bridge;

import java.io.IOException;
import java.io.InputStream;

/** Reads at most limit bytes from source. */
public final class LimitedInputStream extends InputStream {

    public InputStream source;
    public int limit;

    @Override
    public int read() throws IOException {
        if (limit <= 0) {
            return -1;
        }
        limit--;
        return source.read();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (limit <= 0) {
            return -1;
        }
        // Asking for at most limit bytes keeps limit from going below 0, and a -1 from source
        // leaves it unchanged.
        int count = source.read(buffer, offset, Math.min(length, limit));
        if (count > 0) {
            limit -= count;
        }
        return count;
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
