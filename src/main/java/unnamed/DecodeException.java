/*
 * Checked exception that carries a message together with its underlying cause.
 */
package unnamed;

public final class DecodeException extends Exception {
    public DecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
