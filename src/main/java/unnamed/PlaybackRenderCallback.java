/*
 * Captures draw parameters and replays them with the composer passed at invocation; the integer
 * argument is only null-checked.
 */
package unnamed;

// Calls Section.draw again with the captured arguments.
public final class PlaybackRenderCallback implements u82 {
    public final ChainedFilter target;
    public final float strength;
    public final long timeMillis;
    public final byte mode;
    public final byte flags;

    public PlaybackRenderCallback(float strength, int mode, int flags, long timeMillis, ChainedFilter target) {
        this.target = target;
        this.strength = strength;
        this.timeMillis = timeMillis;
        // Both values are narrowed to bytes, so only their low 8 bits are kept.
        this.mode = (byte) mode;
        this.flags = (byte) flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object index) {
        np0 composer = (np0) composerObj;
        ((Integer) index).getClass();
        // Sets the lowest bit of mode before adjusting the changed flags for draw; mode 4 becomes
        // 5.
        int changed = Dispatcher2.adjustChangedFlags(mode | 1);
        Section.draw(target, this.timeMillis, strength, composer, changed, flags);
        return md6.a;
    }
}
