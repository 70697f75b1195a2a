/*
 * Holds the saved locals and resume label for a suspended collect call on FlowCollectorJob.
 */
package unnamed;

import java.io.Serializable;

public final class FlowCollectContinuation extends ContinuationImpl {

    public final FlowCollectorJob flow;
    public int label;
    public CollectTarget collector;
    public Object result;
    public Serializable state;
    public int index;

    public FlowCollectContinuation(FlowCollectorJob flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit keeps label's low bits, so 2 becomes Integer.MIN_VALUE + 2, before
        // control goes back into flow.collect with this continuation.
        this.label |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }
}
