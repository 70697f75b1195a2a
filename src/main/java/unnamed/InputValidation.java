/*
 * Shared constants, an empty pair and a default codec, plus a null check that throws
 * ValidationException naming the missing field.
 */
package unnamed;

public abstract class InputValidation {
    public static final EmptyPair EMPTY_VALUE = new EmptyPair(null, null);
    public static final DefaultCodec DEFAULT_CODEC;

    static {
        ByteConfig byteConfig = new ByteConfig((byte) 13);
        DEFAULT_CODEC = new DefaultCodec(byteConfig);
    }

    public static final void requireField(Object obj, String str) {
        if (obj == null) {
            // str fills both the type slot and the field slot of the message.
            throw new ValidationException(StringFormat.n("Can not create a ", str, " from the given input: the field ", str, " is missing"));
        }
    }
}
