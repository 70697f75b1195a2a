/*
 * Holds the state for an animated offset: the animation scope, the nested scroll handler, a float
 * state starting at 0 and an animator built with ValueSpec.DEFAULT.
 */
package unnamed;

public final class OffsetAnimationHolder {
	public final NestedScrollHandler nestedScrollHandler;
	public final OffsetAnimator offsetAnimation;
	public final ParcelableMutableFloatState offsetValue;
	public final AnimationScope scope;

	public OffsetAnimationHolder(AnimationScope coroutineScope, NestedScrollHandler nestedScrollHandler) {
		ValueSpec defaultSpec = ValueSpec.DEFAULT;
		OffsetAnimator offsetAnimator = new OffsetAnimator(defaultSpec);
		this.scope = coroutineScope;
		this.nestedScrollHandler = nestedScrollHandler;
		this.offsetValue = new ParcelableMutableFloatState(0.0f);
		this.offsetAnimation = offsetAnimator;
	}
}
