/*
 * Network error exception that carries an integer code for its superclass n11 and a one-byte type.
 * fromIOException classifies an IOException by its class and then its message, and returns a ji2
 * instead when the message matches the cleartext pattern.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

public class NetworkException extends n11 {

    public final byte type;

    // Constructors
    public NetworkException(IOException exception, int sc, int st) {
        // Code 2000 becomes 2001 only when the type is 1, so (e, 2000, 2) keeps 2000 while (e,
        // 2000, 1) gives 2001.
        super(sc == 2000 && st == 1 ? 2001 : sc, exception);
        this.type = (byte) st;
    }

    public NetworkException() {
        super(2008);
        this.type = (byte) 1;
    }

    public NetworkException(String data, IOException exception, int sc) {
        // This form maps 2000 to 2001 for every caller and always sets the type to 1.
        super(data, exception, sc == 2000 ? 2001 : sc);
        this.type = (byte) 1;
    }

    public static NetworkException fromIOException(IOException e, int st) {
        int errorCode;
        String message = e.getMessage();

        // SocketTimeoutException is a subclass of InterruptedIOException, so it has to be tested
        // first or it would get 1004.
        if (e instanceof SocketTimeoutException) {
            errorCode = 2002;

        } else if (e instanceof InterruptedIOException) {
            errorCode = 1004;

        } else if (message != null && w80.Z(message).matches("cleartext.*not permitted.*")) {
            errorCode = 2007;

        } else {
            errorCode = 2001;
        }

        return errorCode == 2007 ?
                new ji2("Cleartext HTTP traffic not permitted. See https://developer.android.com/guide/topics/media/issues/cleartext-not-permitted", e, 2007) :
                new NetworkException(e, errorCode, st);
    }
}
