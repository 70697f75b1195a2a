/*
 * Supplies the shared CodecSerializer instance as the serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    public final KSerializer serializer() {
        return CodecSerializer.INSTANCE;
    }
}
