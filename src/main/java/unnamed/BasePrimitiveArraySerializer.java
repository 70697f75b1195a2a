/*
 * Writes boolean arrays element by element through a composite encoder and reads them back through
 * the inherited merge, so values are never boxed. serialize opens a structure for the shared
 * descriptor, writes the first collectionSize(obj) entries via writeContents, then ends that same
 * structure; the per-element iterator path is blocked.
 */
package unnamed;

import java.util.Iterator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public abstract class BasePrimitiveArraySerializer extends PrimitiveArraySerializerBase {
    /**
     * Wraps the element serializer's descriptor; this one instance is used to open, fill and end
     * each structure.
     */
    public final BooleanArrayDescriptor descriptor;

    public BasePrimitiveArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
        this.descriptor = new BooleanArrayDescriptor(kSerializer.getDescriptor());
    }

    @Override
    public final Object builder() {
        // The builder is made from emptyBuffer(), a zero-length boolean array.
        return (ArrayBuilder) toBuilder(emptyBuffer());
    }

    @Override
    public final Iterator iterator(Object obj) {
        throw new IllegalStateException("This method lead to boxing and must not be used, use writeContents instead");
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return merge(decoder);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    public Object emptyBuffer() {
        return new boolean[0];
    }

    // Writes the first i booleans of the array as elements of this descriptor.
    public void writeContents(ElementEncoder compositeEncoder, Object obj, int i) {
        boolean[] zArr = (boolean[]) obj;
        for (int i2 = 0; i2 < i; i2++) {
            boolean z = zArr[i2];
            ((SerializationEncoderImpl) compositeEncoder).encodeBooleanElement(this.descriptor, i2, z);
        }
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        int d = collectionSize(obj);
        BooleanArrayDescriptor booleanArrayDescriptor = this.descriptor;
        ElementEncoder compositeEncoder = encoder.p(booleanArrayDescriptor);
        // Only indexes below d are written, so d must not exceed the array length or the read from
        // the cast array throws.
        writeContents(compositeEncoder, obj, d);
        compositeEncoder.endStructure(booleanArrayDescriptor);
    }
}
