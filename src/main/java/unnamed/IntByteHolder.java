/*
 * Passes an int value and a byte kind straight to IntByteBase.
 */
package unnamed;

public final class IntByteHolder extends IntByteBase {

    public IntByteHolder(int value, byte kind) {
        super(value, kind);
    }
}
