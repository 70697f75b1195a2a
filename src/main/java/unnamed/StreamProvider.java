/*
 * Names a provider that opens an input stream from a ku4 source and an output stream to an np3
 * target.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface StreamProvider {
    String name();

    InputStream openInput(ku4 source) throws IOException;

    OutputStream openOutput(np3 target) throws IOException;
}
