/*
 * Frame for BitmapDecoder.decode: resuming stores the incoming value in result, marks stateBits
 * and re-enters decode with this same frame.
 */
package unnamed;

import java.io.IOException;

public final class ContinuationState3 extends SuspendContinuation {
   public FixedCapacityBuffer delegate;
   public int stateBits;
   public Object result;
   public final BitmapDecoder owner;

   public ContinuationState3(BitmapDecoder owner, SuspendContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object value) throws IOException {
      this.result = value;
      // Sets only the top bit before re-entering decode; the lower stateBits are left as they
      // were.
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.decode(this);
   }
}
