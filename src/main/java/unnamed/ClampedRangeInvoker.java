/*
 * Adapts NodeOwner.resolveStep into a two-argument function: the first argument is cast to
 * StepTarget and the second is unboxed as a float.
 */
package unnamed;

public final class ClampedRangeInvoker extends u13 implements u82 {
    public final ListenerEntry[] steps;
    public final byte kind;

    public ClampedRangeInvoker(ListenerEntry[] steps, byte kind) {
        super(2);
        this.kind = kind;
        this.steps = steps;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Kind 0 passes true to resolveStep, and any other kind passes false; the steps array is
        // shared unchanged in both cases.
        switch (this.kind) {
            case 0: {
                return NodeOwner.resolveStep(((StepTarget) o), true, this.steps, ((Number) o1).floatValue());
            }
            default: {
                return NodeOwner.resolveStep(((StepTarget) o), false, this.steps, ((Number) o1).floatValue());
            }
        }
    }
}
