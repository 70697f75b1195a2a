/*
 * Adapts a bound function reference into a two-argument call whose behaviour is picked by the kind
 * byte fixed at construction. Kind 0 passes a UiComposer and an int to the receiver's render
 * method. Every other kind reads the first argument as a PackedOffset and launches an OffsetJob in
 * the receiver controller's scope: job kind 2 for kind 1, and job kind 1 for all other kinds. Each
 * branch returns the shared Unit value.
 */
package unnamed;

public final class CoroutineAction extends FunctionReferenceBase implements Function2 {
   /**
    * Chooses the branch in invoke; it never changes after construction.
    */
   public final byte kind;

   public CoroutineAction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
      super(arity, receiver, owner, name, signature, flags);
      this.kind = kind;
   }


   @Override
   public final Object invoke(final Object arg1, final Object arg2) {
      final byte kind = this.kind;
      final Unit unit = Unit.a;
      final Object owner = this.receiver;
      switch (kind) {
         case 0: {
            UiComposer composer = (UiComposer) arg1;
            int changed = ((Number) arg2).intValue();
            ((ComposableContent) owner).render(composer, changed);
            return unit;
         }
         case 1: {
            // arg1 must be a PackedOffset, otherwise the cast throws ClassCastException; only its
            // packed long reaches the job.
            long packed = ((PackedOffset) arg1).packed;
            Continuation continuation = (Continuation) arg2;
            OffsetController controller = (OffsetController) owner;
            // Returns Unit as soon as the job is handed to the launcher.
            CoroutineLauncher.launch(controller.scopeHolder.scope(), null, new OffsetJob(controller, packed, null, (byte) 2), 3);
            return unit;
         }
         // Any kind other than 0 and 1 lands here. It differs from kind 1 only in the job kind it
         // passes.
         default: {
            long packed = ((PackedOffset) arg1).packed;
            Continuation continuation = (Continuation) arg2;
            OffsetController controller = (OffsetController) owner;
            CoroutineLauncher.launch(controller.scopeHolder.scope(), null, new OffsetJob(controller, packed, null, (byte) 1), 3);
            return unit;
         }
      }
   }
}
