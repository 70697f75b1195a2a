/*
 * Message builder that copies itself through cloneBuilder and reports the default instance given
 * to its constructor.
 */
package unnamed;

public final class MessageBuilder2 extends MessageLiteBase implements ProtoMessageOrBuilder {
   @Override
   public final Object clone() {
      return this.cloneBuilder();
   }

   @Override
   public final MessageDefault getDefaultInstanceForType() {
      return this.defaultInstance;
   }

   public MessageBuilder2(MessageDefault defaultInstance) {
      super(defaultInstance);
   }
}
