/*
 * Keeps the suspended state of a call to yh2.b: collector, state, result and label.
 */
package unnamed;

public final class ResultContinuation extends mw0 {
    public yh2 flowCollector;
    public db6 state;
    public Object result;
    public int label;
    public final yh2 this$0;

    public ResultContinuation(yh2 owner, mw0 continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, keeping its lower bits, then re-enters b with this
        // continuation and the stored result.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.b(null, this);
    }
}
