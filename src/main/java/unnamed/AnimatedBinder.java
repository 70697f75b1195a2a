/*
 * Captures every argument of one Dispatcher2.render call at construction and replays them each
 * time invoke is called with a composer. The captured flags are ORed with 1 and passed through
 * Dispatcher2.changedFlags before the call. The fields are final, so each invocation renders with
 * the same animation state, style, duration, scale and transition.
 */
package unnamed;

public final class AnimatedBinder implements u82 {
    public final boolean enabled;
    public final float scale;
    public final ChainedFilter transition;
    public final ComposeAnimState animState;
    public final boolean animated;
    public final long duration;
    public final int flags;
    public final StyleSpec style;

    public AnimatedBinder(ComposeAnimState animState, boolean enabled, StyleSpec style, boolean animated, long duration, float scale, ChainedFilter transition, int flags) {
        this.animState = animState;
        this.enabled = enabled;
        this.style = style;
        this.animated = animated;
        this.duration = duration;
        this.scale = scale;
        this.transition = transition;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        np0 composer = (np0) o;
        ((Integer) o1).getClass();
        // Setting bit 0 here means changedFlags never sees the raw captured value. For example,
        // captured flags 6 are passed as 7.
        int changed = Dispatcher2.changedFlags(this.flags | 1);
        Dispatcher2.render(this.animState, this.enabled, this.style, this.animated, this.duration, this.scale, this.transition, composer, changed);
        return md6.a;
    }
}
