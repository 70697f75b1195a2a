/*
 * Keeps a default message instance, returns it as the type's default, and answers clone with the
 * result of copyBuilder.
 */
package unnamed;

public final class ProtoMessageB extends MessageLiteBase implements vp3 {
   public ProtoMessageB(MessageDefault defaultInstance) {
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
