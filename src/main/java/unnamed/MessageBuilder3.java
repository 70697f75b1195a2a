/*
 * Builder bound to a MessageDefault; clone delegates to cloneBuilder, and the default instance is
 * the inherited field a.
 */
package unnamed;

public final class MessageBuilder3 extends MessageLiteBase implements vp3 {
    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final MessageDefault getDefaultInstanceForType() {
        return this.a;
    }

    public MessageBuilder3(MessageDefault messageDefault) {
        super(messageDefault);
    }
}
