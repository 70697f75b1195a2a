/*
 * Layout modifier that makes its child as wide as the child's own minimum or maximum intrinsic
 * width, chosen by intrinsicSize, while leaving height open. measure asks the child for that width
 * at the incoming max height, builds fixed-width constraints from it and, if constrainWidth is
 * set, combines them with the incoming constraints first. Both intrinsic width queries report the
 * chosen width; height queries pass straight through.
 */
package unnamed;

public final class IntrinsicSizeLayout extends ElementNode2 implements LayoutNodeModifier {
    public IntrinsicSizeKind intrinsicSize;
    public boolean constrainWidth;

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, MeasurableItem measurable, int i) {
        return measurable.maxIntrinsicHeight(i);
    }

    @Override
    public final MeasureOutcome measure(MeasuringScope scope, MeasurableItem measurable, long constraints) {
        int s;
        // Example: with Min and a child whose minimum intrinsic width at the max height is 120, s
        // is 120 and the child is measured exactly 120 wide.
        if (this.intrinsicSize == IntrinsicSizeKind.Min) {
            s = measurable.minIntrinsicWidth(ConstraintsOps.maxHeight(constraints));
        } else {
            s = measurable.maxIntrinsicWidth(ConstraintsOps.maxHeight(constraints));
        }
        // A negative intrinsic width is clamped to 0 before it becomes a constraint.
        if (s < 0) {
            s = 0;
        }
        if (s < 0) {
            CheckHelpers.throwIllegalArgument("width must be >= 0");
        }
        // Min and max width are both s; height may range from 0 to unbounded.
        long h = ConstraintsFactory.create(s, s, 0, Integer.MAX_VALUE);
        // Without constrainWidth the fixed width is used as is, even beyond the parent's limits;
        // with it, constrain merges it with the incoming constraints.
        AnchoredLayout placeable = measurable.measure(this.constrainWidth ? ConstraintsFactory.constrain(constraints, h) : h);
        int i3 = placeable.x;
        int i4 = placeable.y;
        PlacementAction placement = new PlacementAction(placeable, (byte) 4);
        // The node takes the placeable's x and y as its own size.
        return scope.layout(i3, i4, EmptyMapValue.INSTANCE, placement);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, MeasurableItem measurable, int i) {
        // Both width queries return the chosen intrinsic width, so a parent asking for min or max
        // sees the same value.
        return minIntrinsicWidth(scope, measurable, i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, MeasurableItem measurable, int i) {
        if (this.intrinsicSize == IntrinsicSizeKind.Min) {
            return measurable.minIntrinsicWidth(i);
        }
        return measurable.maxIntrinsicWidth(i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, MeasurableItem measurable, int i) {
        return measurable.minIntrinsicHeight(i);
    }
}
