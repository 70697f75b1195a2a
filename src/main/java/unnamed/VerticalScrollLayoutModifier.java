/*
 * Measures a vertically scrolling text layout. measure sizes the child with unlimited height,
 * reports a height clipped to the incoming maximum, and hands the full placeable and the clipped
 * height to ScrolledPlacement for positioning. equals and hashCode both cover all four fields, so
 * instances built from the same scroller, cursor offset, text and provider compare equal and hash
 * alike.
 */
package unnamed;

public final class VerticalScrollLayoutModifier implements LayoutMeasurer {

    public final ScrollerPosition scrollerPosition;
    public final int cursorOffset;
    public final TextTransform transformedText;
    public final ActionCallable textLayoutResultProvider;

    public VerticalScrollLayoutModifier(final ScrollerPosition scrollerPosition, final int cursorOffset, final TextTransform transformedText, final ActionCallable textLayoutResultProvider) {
        this.scrollerPosition = scrollerPosition;
        this.cursorOffset = cursorOffset;
        this.transformedText = transformedText;
        this.textLayoutResultProvider = textLayoutResultProvider;
    }

    @Override
    public final MeasuredLayout measure(final LayoutScope measure, final MeasurableNode measurable, final long constraints) {
        // Measure with unbounded height, then clamp to the incoming max height
        final var min0to_max = ConstraintMath.copy(constraints, 0, 0, 0, Integer.MAX_VALUE, 7);
        final var placeable = measurable.measureWith(min0to_max);
        // Example: if the child measures 900 px tall and the maximum height is 400, the layout
        // reports 400 while the placeable keeps 900, and ScrolledPlacement receives both.
        final var height = Math.min(placeable.height, ConstraintMath.maxHeight(constraints));
        final var width = placeable.width;

        return measure.layout(width, height, EmptyLinesMap.INSTANCE,
                new ScrolledPlacement(this, placeable, height));
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (other instanceof VerticalScrollLayoutModifier) {
            final var that = (VerticalScrollLayoutModifier) other;
            // scrollerPosition is compared by reference and transformedText by equals, while the
            // provider comparison goes through ou2.j.
            return this.scrollerPosition == that.scrollerPosition &&
                    this.cursorOffset == that.cursorOffset &&
                    this.transformedText.equals(that.transformedText) &&
                    ou2.j(this.textLayoutResultProvider, that.textLayoutResultProvider);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the four fields in the order equals checks them, multiplying by 31 between steps.
        // The cursor offset is mixed in through StringFormat.mixHash.
        int result = scrollerPosition.hashCode() * 31;
        result = StringFormat.mixHash(cursorOffset, result, 31);
        result = (transformedText.hashCode() + result) * 31;
        result = textLayoutResultProvider.hashCode() + result;
        return result;
    }

    @Override
    public final String toString() {
        return "VerticalScrollLayoutModifier(scrollerPosition=" + this.scrollerPosition +
                ", cursorOffset=" + this.cursorOffset +
                ", transformedText=" + this.transformedText +
                ", textLayoutResultProvider=" + this.textLayoutResultProvider + ")";
    }
}
