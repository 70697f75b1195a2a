/*
 * Wraps another xk6 and shifts it later by delayNanos. The wrapped duration grows by the delay,
 * and play times are reduced by it before delegating.
 */
package unnamed;

public final class DelayedAnimationSpec implements xk6 {
    public final long delayNanos;
    public final xk6 spec;

    public DelayedAnimationSpec(xk6 spec, long delayNanos) {
        this.spec = spec;
        this.delayNanos = delayNanos;
    }

    @Override
    public boolean a() {
        return this.spec.a();
    }

    @Override
    public long b(dk initialValue, dk targetValue, dk initialVelocity) {
        return this.spec.b(initialValue, targetValue, initialVelocity) + this.delayNanos;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof DelayedAnimationSpec)) {
            return false;
        }
        DelayedAnimationSpec delayedAnimationSpec = (DelayedAnimationSpec) obj;
        // Equal only to another DelayedAnimationSpec with the same delay whose spec matches under
        // ou2.j.
        return delayedAnimationSpec.delayNanos == this.delayNanos && ou2.j(delayedAnimationSpec.spec, this.spec);
    }

    public int hashCode() {
        return Long.hashCode(this.delayNanos) + (this.spec.hashCode() * 31);
    }

    @Override
    public dk i(long playTimeNanos, dk initialValue, dk targetValue, dk initialVelocity) {
        // Before the delay elapses this returns initialVelocity unchanged. With delay 100 and play
        // time 250, the wrapped spec sees 150.
        long delay = this.delayNanos;
        return playTimeNanos < delay ? initialVelocity : this.spec.i(playTimeNanos - delay, initialValue, targetValue, initialVelocity);
    }

    @Override
    public dk s(long playTimeNanos, dk initialValue, dk targetValue, dk initialVelocity) {
        long delay = this.delayNanos;
        // During the delay the value stays at initialValue.
        return playTimeNanos < delay ? initialValue : this.spec.s(playTimeNanos - delay, initialValue, targetValue, initialVelocity);
    }
}
