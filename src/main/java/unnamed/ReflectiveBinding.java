/*
 * Pairs a key with a CallConfig built from the request and response wire types and that same key.
 */
package unnamed;

public final class ReflectiveBinding {
    public final CallConfig invoker;
    public final Object key;

    public ReflectiveBinding(WireType reqType, WireType respType, Object key) {
        this.invoker = new CallConfig(reqType, respType, key, (byte) 20);
        this.key = key;
    }
}
