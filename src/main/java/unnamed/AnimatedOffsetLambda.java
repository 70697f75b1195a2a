/*
 * Computes offsets for a size/offset animation node: kind 0 builds the animation spec for a state
 * transition, and any other kind gives the offset a given state starts from. Both read the node's
 * current state, its last offset and the offsets stored per state in targetSizeMap, falling back
 * to the captured value or zero.
 */
package unnamed;

public final class AnimatedOffsetLambda extends Lambda implements Callback2 {

    public final byte kind;
    public final SizeOffsetNode node;
    public final long value;

    public AnimatedOffsetLambda(SizeOffsetNode node, long value, byte kind) {
        super(1);
        this.kind = kind;
        this.node = node;
        this.value = value;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Pair3 animatedValue =
                    (Pair3) obj;
                // The captured value is the fallback when the transition starts from the current
                // state but no last offset has been recorded.
                long currentOffset = this.value;
                if (RuntimeSupport.areEqual(
                    animatedValue.getInitialState(), this.node.animationState.currentState()
                )) {
                    // The constant is the sentinel isUnspecified compares against; a recorded
                    // lastOffset wins over the captured value.
                    if (!PackedOffset.isUnspecified(this.node.lastOffset, -9223372034707292160L)) {
                        currentOffset = this.node.lastOffset;
                    }
                } else {
                    StateValue initialOffset = (StateValue) this.node.animationState.targetSizeMap.get(animatedValue.getInitialState());
                    // Initial states missing from the map start at offset 0.
                    currentOffset = initialOffset != null
                        ? ((PackedOffset) initialOffset.getValue()).packedValue : 0L;
                }

                StateValue targetOffset = (StateValue) this.node.animationState.targetSizeMap.get(animatedValue.getTargetState());
                long exitOffset = targetOffset != null
                    ? ((PackedOffset) targetOffset.getValue()).packedValue : 0L;

                SpringHolder springHolderObj = (SpringHolder) this.node.delegate.getValue();
                AnimationSpec animationSpec = null;
                if (springHolderObj != null) {
                    animationSpec = (AnimationSpec) springHolderObj.specFactory.invoke(
                        new PackedOffset(currentOffset),
                        new PackedOffset(exitOffset)
                    );
                }

                // With no spec holder, or a factory that returns null, a default spring is used.
                if (animationSpec == null) {
                    animationSpec = AnimationFactory.springWithDefaults(0.0F, 400.0F, null, 5);
                }

                return animationSpec;
            }

            default: {
                Object animatingState = obj;
                long startingOffset = 0L;

                if (RuntimeSupport.areEqual(animatingState, this.node.animationState.currentState())) {
                    // Same choice as kind 0: the last offset if recorded, else the captured value;
                    // states other than the current one read the map or stay 0.
                    startingOffset = PackedOffset.isUnspecified(this.node.lastOffset, -9223372034707292160L) ?
                        this.value :  this.node.lastOffset;
                } else {
                    StateValue stateOffset = (StateValue) this.node.animationState.targetSizeMap.get(animatingState);
                    if (stateOffset != null) {
                        startingOffset = ((PackedOffset) stateOffset.getValue()).packedValue;
                    }
                }

                return new PackedOffset(startingOffset);
            }
        }
    }
}
