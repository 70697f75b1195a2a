/*
 * Application exception for invalid arguments; it passes only a message to AppException.
 */
package unnamed;

public final class InvalidArgumentException extends AppException {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
