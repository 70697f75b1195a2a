/*
 * Serializes a wrapped byte array as a sequence of inline byte elements. The size is the array
 * length, and writing encodes each byte by its index. Reading appends each decoded byte to a
 * growable builder, which can be seeded from an existing array so that decoded bytes follow its
 * content.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class UnsignedByteArraySerializer extends ArrayContentSerializer {
    public static final UnsignedByteArraySerializer INSTANCE = new UnsignedByteArraySerializer(ByteArrayDescriptor.INSTANCE);

    public UnsignedByteArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }

    @Override
    public final int sizeOf(Object obj) {
        return ((ByteArrayWrapper) obj).bytes.length;
    }

    @Override
    public final void readElement(ElementDecoder decoder, int index, Object obj) {
        ByteArrayBuilder builder = (ByteArrayBuilder) obj;
        byte value = decoder.decodeInline(this.descriptor, index).readByte();
        // Capacity is ensured before every store, so the write at position stays inside the
        // buffer.
        ArrayBuilderSupport.ensureDefaultCapacity(builder);
        byte[] buffer = builder.buffer;
        int position = builder.position;
        // The byte goes at the old position. For example, with position 3 it is stored at index 3
        // and position becomes 4.
        builder.position = position + 1;
        buffer[position] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        byte[] bytes = ((ByteArrayWrapper) obj).bytes;
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.buffer = bytes;
        // The position starts at the array length, so the next decoded byte is appended after the
        // existing content.
        builder.position = bytes.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object emptyCollection() {
        return new ByteArrayWrapper(new byte[0]);
    }

    @Override
    public final void writeContent(ElementEncoder encoder, Object obj, int size) {
        byte[] content = ((ByteArrayWrapper) obj).bytes;
        // Only the first size bytes are written, and size comes from the caller.
        for (int index = 0; index < size; index++) {
            ((StreamElementEncoder) encoder).encodeInline(this.descriptor, index).writeByte(content[index]);
        }
    }
}
