/*
 * Resumption frame for SuspendingTasks.execute; its fields hold values kept across suspension
 * points. invokeSuspend stores the resumed value and sets the top bit of label, leaving its lower
 * bits as they were. It then calls execute again with null for every other argument, so the state
 * it carries comes from this frame.
 */
package unnamed;

public final class SpilledStateContinuation extends ContinuationFrame {
    public Object L$0;
    public Object L$1;
    public TernaryFunction L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public Object L$8;
    public PointerInput L$9;
    public ValueHolder L$10;
    public RequestHolder L$11;
    public boolean Z$0;
    public float F$0;
    public Object result;
    public int label;

    public SpilledStateContinuation(CoroutineContinuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return SuspendingTasks.execute(null, null, null, null, null, null, null, this);
    }
}
