/*
 * Serializer for JsonArray as a list of JSON elements, checking first that a JSON decoder or
 * encoder is in use. Decoding reads the list through ListElementSerializer and wraps it in a new
 * JsonArray. Encoding opens a list structure, writes each element by index and then closes the
 * structure.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonArray;

public final class JsonArrayListSerializer implements KSerializer {
    public static final JsonArrayListSerializer INSTANCE = new JsonArrayListSerializer();
    public static final JsonArrayListDescriptor descriptor = JsonArrayListDescriptor.INSTANCE;

    @Override
    public Object deserialize(Decoder decoder) {
        JsonCodecs.requireJsonDecoder(decoder);
        Object decoded = new ListElementSerializer(JsonElementValueSerializer.INSTANCE, (byte) 0).decodeList(decoder);
        List elements = (List) decoded;
        return new JsonArray(elements);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // A non-JsonArray value throws ClassCastException. The getClass calls throw
        // NullPointerException for a null encoder or value.
        Collection json = (JsonArray) value;
        encoder.getClass();
        json.getClass();
        JsonCodecs.requireJsonEncoder(encoder);
        // The element descriptor must be non-null; requireNonNull throws otherwise.
        ListTypeDescriptor list = new ListTypeDescriptor(Objects.requireNonNull(JsonElementValueSerializer.INSTANCE.getDescriptor()), (byte) 1);
        // The size is read once, and the loop advances the iterator exactly that many times, using
        // i as each element's index.
        int sizeList = json.size();
        StructureEncoder composite = encoder.beginStructure(list);
        Iterator iterator = json.iterator();
        for (int i = 0; i < sizeList; i++) {
            ((JsonStructureWriter) composite).encodeSerializableElement(list, i, JsonElementValueSerializer.INSTANCE, iterator.next());
        }
        // Closes the structure opened by beginStructure, and only after every element has been
        // written.
        composite.endStructure(list);
    }
}
