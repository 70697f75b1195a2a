/*
 * Adapts a DataStream to Closeable so try-with-resources can close it; close() forwards to the
 * stream.
 */
package unnamed;

import java.io.Closeable;

public final class StreamHolder implements Closeable {
    public final DataStream stream;

    public StreamHolder(DataStream stream) {
        this.stream = stream;
    }

    @Override
    public void close() {
        this.stream.close();
    }
}
