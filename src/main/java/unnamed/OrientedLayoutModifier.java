/*
 * Layout node that measures its one child with the incoming maximums but keeps the incoming
 * minimum on only one axis, chosen by orientation. It then places the child through a
 * PlacementBlock at a size bounded by the incoming constraints.
 */
package unnamed;

public final class OrientedLayoutModifier extends ElementNode2 implements MeasuringNode {
    public ld1 orientation;
    public u82 measurePolicy;

    @Override
    public final MeasureOutcome measureContent(MeasureContext scope, MeasurableItem measurable, long j) {
        // Keep the incoming minimum width when vertical, the minimum height when horizontal.
        int heightAdded = orientation == ld1.Vertical ? PackedConstraints.minWidth(j) : 0;
        int widthAdded = orientation == ld1.Horizontal ? PackedConstraints.minHeight(j) : 0;
        // For example, Vertical with incoming width 50..200 and height 30..400 measures the child
        // with width 50..200 and height 0..400, while Horizontal gives width 0..200 and height
        // 30..400.
        ConstraintsToMeasure constraintsToMeasure = measurable.measure(ConstraintsBuilder.of(heightAdded, PackedConstraints.maxWidth(j), widthAdded, PackedConstraints.maxHeight(j)));
        int width = w31.q(constraintsToMeasure.x, PackedConstraints.minWidth(j), PackedConstraints.maxWidth(j));
        int height = w31.q(constraintsToMeasure.y, PackedConstraints.minHeight(j), PackedConstraints.maxHeight(j));
        // The placement gets this node, the final width and height and the measured child.
        PlacementBlock placement = new PlacementBlock(this, width, constraintsToMeasure, height, scope);
        return scope.layout(width, height, EmptyLineMap.INSTANCE, placement);
    }
}
