package unnamed;

/**
 * @see CodecBaseException
 */
public final class AppException extends CodecBaseException {

    /**
     * Constructs an <code>AppException</code> with the specified detail message.
     *
     * @param message The detail message.
     */
    public AppException(String message) {
        // All three constructors pass their arguments unchanged to CodecBaseException. This class
        // adds no fields or behaviour, so only its type distinguishes it when caught.
        super(message);
    }

    /**
     * Constructs an <code>AppException</code> with the specified detail message and cause.
     *
     * @param message The detail message.
     * @param cause   The cause of the exception.
     */
    public AppException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs an <code>AppException</code> with the specified cause.
     *
     * @param cause The cause of the exception.
     */
    public AppException(Throwable cause) {
        super(cause);
    }
}
