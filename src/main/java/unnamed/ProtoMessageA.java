/*
 * Wraps a default message instance, reports it as the default for its type, and implements clone
 * through copyBuilder.
 */
package unnamed;

public final class ProtoMessageA extends MessageLiteBase implements vp3 {
   public ProtoMessageA(MessageDefault defaultInstance) {
      super(defaultInstance);
   }

   @Override
   public final MessageDefault getDefaultInstanceForType() {
      return this.defaultInstance;
   }

   @Override
   public final Object clone() {
      return this.copyBuilder();
   }
}
