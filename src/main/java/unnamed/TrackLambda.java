/*
 * Holds the arguments of one ProgressIndicator.track call and makes that call when invoked with a
 * composer. The incoming Integer flag is only unboxed; the call always receives
 * ChangedFlags.update(1) and the result is always UnitResult.INSTANCE.
 */
package unnamed;

public final class TrackLambda implements Lambda2
{
	public final float progress;
	public final ChainedFilter filter;
	public final long color;
	public final float thickness;
	public final long trackColor;
	public final boolean enabled;
	
	public TrackLambda(final float progress, final ChainedFilter filter, final long color, final float thickness, final long trackColor, final int enabled, final int defaults) {
		this.progress = progress;
		this.filter = filter;
		this.color = color;
		this.thickness = thickness;
		this.trackColor = trackColor;
		// Any nonzero int counts as enabled; for example 5 becomes true and reaches track as 1.
		this.enabled = (enabled != 0);
	}
	
	@Override
	public final Object invoke(final Object o, final Object o2) {
		final ComposeContext composer = (ComposeContext)o;
		((Integer)o2).intValue();
		// enabled goes back to an int here, 1 or 0, because track takes it in that form.
		ProgressIndicator.track(this.progress, this.filter, this.color, this.thickness, this.trackColor, this.enabled ? 1 : 0, composer, ChangedFlags.update(1));
		return UnitResult.INSTANCE;
	}
}
