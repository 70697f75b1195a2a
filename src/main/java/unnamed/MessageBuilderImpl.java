/*
 * Builder bound to a default message instance. clone delegates to cloneBuilder, and
 * getDefaultInstanceForType returns the inherited defaultInstance.
 */
package unnamed;

public final class MessageBuilderImpl extends MessageBuilderBase implements MessageOrBuilder {

    @Override
    public Object clone() {
        return cloneBuilder();
    }

    @Override
    public MessageDefault getDefaultInstanceForType() {
        return defaultInstance;
    }


    public MessageBuilderImpl(MessageDefault defaultInstance) {
        super(defaultInstance);
    }
}
