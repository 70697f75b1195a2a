/*
 * ResponseCodeException subtype. The message-only constructor fixes the code at 1002.
 */
package unnamed;

public final class InvalidRequestException extends ResponseCodeException {
    public InvalidRequestException(int i) {
        super(i);
    }

    public InvalidRequestException(String str) {
        super(1002, str);
    }
}
