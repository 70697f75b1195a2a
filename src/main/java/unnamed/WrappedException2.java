/*
 * Exception subtype that passes a numeric code and a cause to n11.
 */
package unnamed;

public final class WrappedException2 extends n11 {
    public WrappedException2(int code, Exception cause) {
        super(code, cause);
    }
}
