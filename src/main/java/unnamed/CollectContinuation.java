/*
 * Holds a suspended FlowMerger.collect call's state: the result, an iterator, counters and a
 * label. Each resume stores the result, sets the label's sign bit, and calls collect again with
 * this object.
 */
package unnamed;

import java.util.Iterator;

public final class CollectContinuation extends BaseContinuation {
   public ValueCollector sourceCollector;

   public Object result;
   public Iterator iterator;
   public int label;
   public int count;
   public int index;
   public final FlowMerger flow;

   public CollectContinuation(final FlowMerger flow, final Continuation2 completion){
     super(completion);
     this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.flow.collect(null, this);
   }
}
