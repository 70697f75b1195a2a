/*
 * Builder over a pa2 default instance. clone delegates to c_3, and the default instance is the
 * inherited field a.
 */
package unnamed;

public final class MessageBuilder extends ga2 implements vp3 {
    @Override
    public final Object clone() {
        return c_3();
    }

    @Override
    public final pa2 getDefaultInstanceForType() {
        return a;
    }

    public MessageBuilder(pa2 defaultInstance) {
        super(defaultInstance);
    }
}
