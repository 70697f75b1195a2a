/*
 * Reports an unpaired surrogate, with a message built from both indices by
 * StringFormat.concatIndices.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int i, int i2) {
        super(StringFormat.concatIndices(i, i2, "Unpaired surrogate at index ", " of "));
    }
}
