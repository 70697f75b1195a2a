/*
 * Holds SessionController.run's locals across suspensions. When resumed, it stores the result,
 * sets label's top bit and calls run again with this frame.
 */
package unnamed;

import java.io.Serializable;

public final class SuspendContinuation4 extends ContinuationImpl {
    public Object state0;
    public Object state1;
    public Serializable key;
    public Holder flow;
    public boolean started;
    public int index;
    public Object result;
    public int label;
    public final SessionController owner;

    public SuspendContinuation4(SessionController owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.run(false, this);
    }
}
