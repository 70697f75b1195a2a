/*
 * A composite key that pairs a Float with a handler. Equality and hashing both depend on the two
 * parts.
 */
package unnamed;

public final class ValueKey {
    public final Float value;
    public ValueHandler handler;

    public ValueKey(Float value, ValueHandler handler) {
        this.value = value;
        this.handler = handler;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this)
            return true;
        if (o instanceof ValueKey) {
            ValueKey key = (ValueKey)o;
            // The Float is compared with equals and the handler through ou2.objectsEqual.
            return key.value.equals(value) && ou2.objectsEqual(key.handler, this.handler);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The value's hash is multiplied by 31 and passed through combineHash, then the handler's
        // hash is added. handler is not final, so reassigning it changes the hash.
        int result = value.hashCode();
        result = ContentColorDefaults.combineHash(0, result * 31, 31);
        return handler.hashCode() + result;
    }
}
