/*
 * Builder whose two mutators each call copyOnWrite before changing the name on the NameMessage
 * instance.
 */
package unnamed;

public final class MessageBuilder4 extends LiteMessageBuilder implements LiteMessageView {
    public MessageBuilder4(LiteMessage defaultInstance) {
        super(defaultInstance);
    }

    /**
     * Clears only the name field of the instance.
     */
    public final void clear() {
        copyOnWrite();
        ((NameMessage) this.instance).clearName();
    }

    public final void setName(String str) {
        copyOnWrite();
        ((NameMessage) this.instance).setName(str);
    }
}
