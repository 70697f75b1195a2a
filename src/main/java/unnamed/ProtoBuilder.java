/*
 * Concrete message builder over a default message instance. clone returns copyBuilder(), and
 * getDefaultInstanceForType returns the instance given to the constructor through the base class.
 */
package unnamed;

public final class ProtoBuilder extends MessageBuilderBase implements MessageOrBuilder {
   @Override
   public final Object clone() {
      return copyBuilder();
   }

   @Override
   public final MessageBase getDefaultInstanceForType() {
      return defaultInstance;
   }

   public ProtoBuilder(MessageBase defaultInstance) {
      super(defaultInstance);
   }
}
