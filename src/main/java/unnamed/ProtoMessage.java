/*
 * A MessageLiteBase built from a MessageDefault, whose clone returns cloneBuilder's result and
 * whose default instance is the inherited defaultInstance.
 */
package unnamed;

public final class ProtoMessage extends MessageLiteBase implements DefaultInstanceProvider {

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final MessageDefault getDefaultInstanceForType() {
    		return defaultInstance;
    }

    public ProtoMessage(MessageDefault message) {
        super(message);
    }

}
