/*
 * An IOException that wraps a cause and carries an int status code for callers to read.
 */
package unnamed;

import java.io.IOException;

public final class StatusIOException extends IOException {

    public final int statusCode;

    public StatusIOException(Throwable cause, int statusCode) {
        super(cause);
        this.statusCode = statusCode;
    }
}
