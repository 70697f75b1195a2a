/*
 * Holds the state of a suspended SuspendOwner.process call; each resume stores the result, sets
 * the label's sign bit, and calls process again with this object.
 */
package unnamed;

public final class OwnerContinuation extends BaseContinuation {
   public Closer _Self;

   public Object result;
   public final SuspendOwner owner;
   public int label;

   public OwnerContinuation(final SuspendOwner owner, final BaseContinuation completion){
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.process(null, this);
   }
}
