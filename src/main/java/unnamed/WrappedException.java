/*
 * Exception pairing an integer error code with a cause, optionally with a message.
 */
package unnamed;

public final class WrappedException extends BaseWrapperException {

    public WrappedException(int errorCode, Exception cause) {
        super(errorCode, cause);
    }

    public WrappedException(String message, Exception cause, int errorCode) {
        super(message, cause, errorCode);
    }
}
