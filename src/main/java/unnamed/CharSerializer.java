/*
 * Converts a single Kotlin Char for kotlinx.serialization. serialize unboxes the value and writes
 * it with encodeChar, and deserialize returns the decoder's g() result. One shared kotlin.Char
 * descriptor of the CHAR kind describes both directions.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class CharSerializer implements KSerializer {
    public static final CharSerializer INSTANCE = new CharSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Char", PrimitiveKinds.CHAR);

    @Override
    public Object deserialize(Decoder decoder) {
        return decoder.g();
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // A value that is not a Character throws ClassCastException here, and null throws
        // NullPointerException on unboxing.
        char charValue = (Character) value;
        encoder.encodeChar(charValue);
    }
}
