/*
 * Key compared by name, attributes and source, with a fixed null slot included in the hash.
 */
package unnamed;

import java.util.Arrays;

public final class CompositeKey {
    public String name;
    public Attributes attributes;
    public SourceInfo source;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CompositeKey) {
            CompositeKey key = (CompositeKey) obj;
            // name and attributes are called directly, so both must be non-null on the receiver;
            // source is compared through objectsEqual.
            return name.equals(key.name) &&
                attributes.equals(key.attributes) &&
                DurationConverter.objectsEqual(null, null) &&
                DurationConverter.objectsEqual(source, key.source);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {name, attributes, null, source});
    }
}
