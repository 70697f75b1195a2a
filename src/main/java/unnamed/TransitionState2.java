/*
 * Observable state for one transition: active and inactive flags, fraction, elapsed time and
 * scale, plus two trace labels named from the given string.
 */
package unnamed;

public final class TransitionState2 {
    public final MutableState activeState = Dispatcher2.mutableStateOf(Boolean.TRUE);
    public final MutableState inactiveState = Dispatcher2.mutableStateOf(Boolean.FALSE);
    public final ParcelableMutableFloatState fraction = new ParcelableMutableFloatState(0.0f);
    public final ParcelableMutableLongState elapsedTime = new ParcelableMutableLongState(0L);
    public final ParcelableMutableFloatState scale = new ParcelableMutableFloatState(1.0f);
    public final TraceLabel sourceLabel;
    public final TraceLabel targetLabel;
    public long startTimeNanos;
    public long endTimeNanos;
    public long lastTimeNanos;
    public long frameTimeNanos;

    public TransitionState2(String str) {
        // str must not be null. For example, "fade" yields the labels "fade source" and "fade
        // target".
        this.sourceLabel = new TraceLabel(str.concat(" source"));
        this.targetLabel = new TraceLabel(str.concat(" target"));
        // All four timestamps start at -1, not 0.
        this.startTimeNanos = -1L;
        this.endTimeNanos = -1L;
        this.lastTimeNanos = -1L;
        this.frameTimeNanos = -1L;
    }
}
