/*
 * Concrete entry that forwards its string and two ints unchanged to EnumBase.
 */
package unnamed;

public final class EnumEntry extends EnumBase {
    public EnumEntry(String str, int i, int i2) {
        super(str, i, i2);
    }
}
