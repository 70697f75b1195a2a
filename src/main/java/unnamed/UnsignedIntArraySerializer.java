/*
 * Serializer for unsigned int arrays stored as an int[]. Encoding writes the first i elements as
 * inline ints. Decoding reads one inline int per element and appends it to a growable builder,
 * which starts from an existing array's storage. The shared INSTANCE uses the unsigned int element
 * serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class UnsignedIntArraySerializer extends ArraySerializerBase {
    public static final UnsignedIntArraySerializer INSTANCE = new UnsignedIntArraySerializer(UnsignedIntSerializer.INSTANCE);

    public UnsignedIntArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }

    @Override // unnamed.ArraySerializerBase
    public final int getSize(Object obj) {
        UnsignedIntArray array = (UnsignedIntArray) obj;
        // The size is the length of the backing int[], since the array stores no separate count.
        return array.storage.length;
    }

    @Override // unnamed.ArraySerializerBase
    public final void writeElement(ElementDecoder decoder, int i, Object obj) {
        UnsignedIntArrayBuilder builder = (UnsignedIntArrayBuilder) obj;
        int q = decoder.decodeInlineElement(this.descriptor, i).decodeInt();
        // Capacity is ensured before size is bumped, so the write at the old size stays in bounds,
        // e.g. size 3 writes values[3] and leaves size 4.
        ArrayBuilderSupport.ensureCapacityFor(builder);
        int i2 = builder.size;
        builder.size = i2 + 1;
        builder.values[i2] = q;
    }

    @Override // unnamed.ArraySerializerBase
    public final Object toBuilder(Object obj) {
        UnsignedIntArray array = (UnsignedIntArray) obj;
        int[] iArr = array.storage;
        UnsignedIntArrayBuilder builder = new UnsignedIntArrayBuilder();
        // The builder starts from the array's own storage with size equal to its length, so
        // decoded elements are appended after the existing ones; ensureCapacity(10) then runs
        // before any append.
        builder.values = iArr;
        builder.size = iArr.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override // unnamed.ArraySerializerBase
    public final Object emptyBuffer() {
        int[] iArr = new int[0];
        return new UnsignedIntArray(iArr);
    }

    @Override // unnamed.ArraySerializerBase
    public final void writeContents(ElementEncoder encoder, Object obj, int i) {
        UnsignedIntArray array = (UnsignedIntArray) obj;
        int[] iArr = array.storage;
        // Only the first i elements are written; an i larger than the storage length throws on
        // indexing, and an encoder that is not a StreamEncoder fails the cast.
        for (int i2 = 0; i2 < i; i2++) {
            ArrayDescriptor arrayDescriptor = this.descriptor;
            ((StreamEncoder) encoder).encodeInlineElement(arrayDescriptor, i2).encodeInt(iArr[i2]);
        }
    }
}
