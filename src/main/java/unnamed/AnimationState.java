/*
 * Holds one animation's state: a value kept in an nb4 state, a velocity vector, the last frame and
 * finish times, and a running flag. toString reports all of them and turns the velocity back into
 * a value through spec.b.
 */
package unnamed;

public final class AnimationState implements vo5 {
    public final bb6 spec;
    public final nb4 valueState;
    public dk velocity;
    public long lastFrameTime;
    public long finishedTime;
    public boolean running;

    public AnimationState(bb6 spec, Object obj, dk initialVelocity, int i) {
        // Bit 4 of i drops initialVelocity to null; both times start at Long.MIN_VALUE and running
        // starts false.
        this(spec, obj, (i & 4) != 0 ? null : initialVelocity, Long.MIN_VALUE, Long.MIN_VALUE, false);
    }

    @Override
    public final Object getValue() {
        return this.valueState.getValue();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AnimationState(value=");
        sb.append(this.valueState.getValue());
        sb.append(", velocity=");
        g82 converter = this.spec.b;
        dk vector = this.velocity;
        sb.append(converter.invoke(vector));
        sb.append(", isRunning=");
        sb.append(this.running);
        sb.append(", lastFrameTimeNanos=");
        sb.append(this.lastFrameTime);
        sb.append(", finishedTimeNanos=");
        sb.append(this.finishedTime);
        sb.append(")");
        return sb.toString();
    }

    public AnimationState(bb6 spec, Object obj, dk initialVelocity, long j, long j2, boolean z) {
        this.spec = spec;
        this.valueState = lb2.O(obj);
        dk vector;
        // Without a given velocity, a vector is built from the value by spec.a and d is then
        // called on it; a given one is passed through au4.t.
        if (initialVelocity != null) {
            vector = au4.t(initialVelocity);
        } else {
            vector = (dk) spec.a.invoke(obj);
            vector.d();
        }
        this.velocity = vector;
        this.lastFrameTime = j;
        this.finishedTime = j2;
        this.running = z;
    }
}
