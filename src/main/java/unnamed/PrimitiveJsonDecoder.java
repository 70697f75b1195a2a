/*
 * Decoder over a single JsonElement. The constructor pushes the tag primitive onto the tag list a,
 * F returns the element only for that tag, T returns it directly, and y reports index 0 for any
 * descriptor.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonElement;

public final class PrimitiveJsonDecoder extends c1 {
    public final JsonElement element;

    public PrimitiveJsonDecoder(yw2 json, JsonElement element, String discriminator) {
        element.getClass();
        super(json, discriminator);
        this.element = element;
        this.a.add("primitive");
    }

    @Override
    public final JsonElement F(String tag) {
        tag.getClass();
        // Compared by reference, which matches the pushed tag because both use the same string
        // literal; any other tag goes to ti1.s and yields null.
        if (tag == "primitive") {
            return this.element;
        }
        ti1.s("This input can only handle primitives with 'primitive' tag");
        return null;
    }

    @Override
    public final JsonElement T() {
        return this.element;
    }

    @Override
    public final int y(SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        return 0;
    }
}
