/*
 * A closeable source that reads a byte count into an s40 buffer, returns a long, and exposes an
 * l56 timeout.
 */
package unnamed;

import java.io.Closeable;

public interface StreamSource extends Closeable {
    long read(s40 buffer, long byteCount);

    l56 timeout();
}
