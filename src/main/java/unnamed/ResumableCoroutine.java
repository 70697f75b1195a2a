/*
 * Continuation for a StateMachine: each resume stores the result, sets the sign bit of label, and
 * calls machine.resume with itself.
 */
package unnamed;

public final class ResumableCoroutine extends ContinuationBase {
    public StateMachine pending;
    public FileSource step;
    public boolean flag;
    public Object result;
    public int label;
    /**
     * The machine this continuation re-enters; it is fixed at construction.
     */
    public final StateMachine machine;

    public ResumableCoroutine(StateMachine machine, ContinuationBase completion) {
        super(completion);
        this.machine = machine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return this.machine.resume(null, this);
    }
}
