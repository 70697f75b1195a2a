/*
 * Layout modifier that measures its child and lays itself out at a packed size. The size is the
 * placeable's own size in lookahead or without an animatable, and otherwise the current value of
 * an animation started from it. Outside lookahead, lastOffset keeps the last size reported.
 */
package unnamed;

public final class SizeOffsetNode extends LayoutModifierNode {
    public Animatable animatable;
    public ClockOffset animationState;
    public ModifierDelegate delegate;
    public long lastOffset;

    @Override
    public final void reset() {
        // Both packed halves set to Integer.MIN_VALUE: nothing measured yet
        this.lastOffset = -9223372034707292160L;
    }

    @Override
    public final SizedContent measure(MeasureScope measureScope, Measurable measurable, long j) {
        long j2;
        AnchoredLayout placeable = measurable.measure(j);
        if (measureScope.isLookingAhead()) {
            // Lookahead passes report the measured size as is and leave lastOffset unchanged.
            j2 = (long) placeable.x << 32 | placeable.y & 4294967295L;
        } else {
            Animatable animatable = this.animatable;
            int intValue = placeable.x;
            if (animatable == null) {
                j2 = (long) intValue << 32 | placeable.y & 4294967295L;
                this.lastOffset = j2;
            } else {
                long j3 = placeable.y & 4294967295L | (long) intValue << 32;
                OffsetLambda offsetLambda = new OffsetLambda(this, j3, (byte) 0);
                OffsetLambda offsetLambda2 = new OffsetLambda(this, j3, (byte) 1);
                // Both lambdas capture the newly measured size j3 and differ only by mode; the
                // animation's current value becomes the reported size.
                OffsetAnimation animate = animatable.animate(offsetLambda, offsetLambda2);
                this.animationState.offsetOverride = animate;
                j2 = ((Offset) animate.getValue()).packedValue;
                this.lastOffset = ((Offset) animate.getValue()).packedValue;
            }
        }
        CenterOffsetAction centerOffsetAction = new CenterOffsetAction(this, placeable, j2);
        // The high 32 bits give the layout width and the low 32 bits the height; for example,
        // 0x0000006400000032 lays out at 100 by 50.
        final int i = (int) (j2 >> 32);
        final int j4 = (int) (j2 & 4294967295L);
        return measureScope.layout(i, j4, AlignmentLines.EMPTY, centerOffsetAction);
    }
}
