/*
 * Holds an isReading flag and a DescriptorSerializer for one serial descriptor.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LazyDecoder {
    public boolean isReading;
    public final DescriptorSerializer serializer;

    public LazyDecoder(SerialDescriptor serialDescriptor) {
        // The serializer gets a reference, bound to this decoder, that names readIfAbsent.
        this.serializer = new DescriptorSerializer(serialDescriptor, new ReadIfAbsentReference(2, this, LazyDecoder.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, (byte) 2));
    }
}
