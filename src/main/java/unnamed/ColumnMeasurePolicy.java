/*
 * Measures and places children in a column with optional per-child weights. measure unpacks the
 * constraint bounds and passes them to Delay.measureChildren, along with the gap between children
 * (verticalArrangement.getBias() converted to pixels). placeChildren then gives the measured
 * placeables to a ColumnPlacementBlock inside density.layout. The four intrinsic methods estimate
 * sizes without a full measure. Heights sum the fixed children and scale the weighted ones by the
 * largest height per unit of weight. Widths split a height budget first among fixed children and
 * then among weighted ones, and keep the widest answer.
 */
package unnamed;

import java.util.List;

public final class ColumnMeasurePolicy implements MeasurePolicy, IntrinsicMeasurePolicy {

    public final Scrollable verticalArrangement;
    public final HorizontalAlignment horizontalAlignment;

    public ColumnMeasurePolicy(Scrollable verticalArrangement, HorizontalAlignment horizontalAlignment) {
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
    }

    /**
     * Delegates entirely to verticalArrangement; this policy adds no positioning logic of its own
     * here.
     */
    @Override
    public final void arrangeChildren(int i, LayoutScope density, int[] sizes, int[] positions) {
        this.verticalArrangement.consumeScroll(i, density, sizes, positions);
    }

    /**
     * The layout gets contentWidth and availableWidth as its two sizes, in that order, and no
     * alignment lines. The placement block captures the placeables, this policy, the scope and
     * contentHeight.
     */
    @Override
    public final LayoutResult placeChildren(AnchoredLayout[] placeables, LayoutScope density, int[] contentHeight, int availableWidth, int contentWidth) {
        ColumnPlacementBlock lambdaBody = new ColumnPlacementBlock(placeables, this, contentWidth, density, contentHeight);
        return density.layout(contentWidth, availableWidth, EmptyAlignmentLines.INSTANCE, lambdaBody);
    }

    /**
     * Both branches get the same four arguments; only the factory differs, chosen by isHorizontal.
     */
    @Override
    public final long createConstraints(boolean isHorizontal, int availableWidth, int contentWidth, int itemCount) {
        if (!isHorizontal) {
            return ConstraintsFactory.create(0, itemCount, availableWidth, contentWidth);
        }
        return CollectionUtils.makeConstraints(0, itemCount, availableWidth, contentWidth);
    }

    /**
     * The cross-axis size comes from the placeable's x field, while mainAxisSize below reads y.
     */
    @Override
    public final int crossAxisSize(AnchoredLayout placeable) {
        return placeable.x;
    }

    @Override
    public final int mainAxisSize(AnchoredLayout placeable) {
        return placeable.y;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ColumnMeasurePolicy
                && this.verticalArrangement.equals(((ColumnMeasurePolicy) other).verticalArrangement)
                && this.horizontalAlignment.equals(((ColumnMeasurePolicy) other).horizontalAlignment);
    }

    /**
     * Computed as 31 times the arrangement's hash plus the hash of the alignment's bias.
     */
    @Override
    public final int hashCode() {
        return Float.hashCode(this.horizontalAlignment.bias) + (this.verticalArrangement.hashCode() * 31);
    }

    /**
     * Fixed children add their heights directly. Each weighted child's height divided by its
     * weight gives the height one unit of weight needs, and the largest of these is multiplied by
     * the total weight. Example: gap 8, child A fixed at 30, B weight 1 at height 40, C weight 2
     * at height 60. B gives 40 per unit and C gives 30, so the maximum is 40. With total weight 3
     * that is 120, giving 30 + 120 = 150, plus 8 * 2 = 166.
     */
    @Override
    public final int maxIntrinsicHeight(IntrinsicScope context, List items, int availableHeight) {
        int space = context.toPixels(this.verticalArrangement.getBias());

        // Returning here keeps the gap term from going negative, since it would be space * -1 for
        // an empty list.
        if (items.isEmpty()) {
            return 0;
        }

        int availableHeightSum = 0;
        int fixedHeight = 0;
        float totalWeight = 0.0F;

        for (int i = 0; i < items.size(); i++) {
            MeasurableChild child = (MeasurableChild) items.get(i);
            float weight = WeightUtils.weightOf(WeightUtils.parentDataOf(child));
            int childHeight = child.maxHeightFor(availableHeight);

            // A child with a negative weight matches neither branch and adds nothing.
            if (weight == 0.0F) {
                fixedHeight += childHeight;
            } else if (weight > 0.0F) {
                totalWeight += weight;
                int childWeightedHeight = Math.round((float) childHeight / weight);
                availableHeightSum = Math.max(availableHeightSum, childWeightedHeight);
            }
        }

        fixedHeight += Math.round(totalWeight * availableHeightSum);
        return fixedHeight + space * (items.size() - 1);
    }

    /**
     * The incoming size is used as a height budget. Each fixed child, in order, claims its max
     * height, capped by what is left after the gaps and earlier claims, and is asked its max width
     * at that height. The leftover is then divided by total weight. Example: budget 200, gap 10,
     * three children, so 20 is used up front. A fixed child of height 50 brings used to 70.
     * Weighted children of weights 1 and 3 get round(130 / 4) = 33 per unit, so widths are asked
     * at 33 and 99.
     */
    @Override
    public final int maxIntrinsicWidth(IntrinsicScope context, List items, int availableWidth) {
        int space = context.toPixels(this.verticalArrangement.getBias());

        if (items.isEmpty()) {
            return 0;
        }

        // Spacing between children counts as already used height
        int usedSpace = Math.min((items.size() - 1) * space, availableWidth);
        int maxFixedWidth = 0;
        float totalWeight = 0.0F;

        for (int i = 0; i < items.size(); i++) {
            MeasurableChild child = (MeasurableChild) items.get(i);
            float weight = WeightUtils.weightOf(WeightUtils.parentDataOf(child));

            if (weight == 0.0F) {
                // An unbounded budget stays at Integer.MAX_VALUE rather than having used space
                // subtracted from it.
                int childWidth = availableWidth == Integer.MAX_VALUE ? Integer.MAX_VALUE : availableWidth - usedSpace;
                int spaceUsed = Math.min(child.maxHeightFor(Integer.MAX_VALUE), childWidth);
                usedSpace += spaceUsed;
                maxFixedWidth = Math.max(maxFixedWidth, child.maxWidthFor(spaceUsed));
            } else if (weight > 0.0F) {
                totalWeight += weight;
            }
        }

        int weightedWidth;
        // With no weighted child the per-unit share is 0. An unbounded budget passes through
        // unchanged. Otherwise the leftover, floored at 0, is divided by the total weight.
        if (totalWeight == 0.0F) {
            weightedWidth = 0;
        } else if (availableWidth == Integer.MAX_VALUE) {
            weightedWidth = Integer.MAX_VALUE;
        } else {
            weightedWidth = Math.round(Math.max(availableWidth - usedSpace, 0) / totalWeight);
        }

        for (int i = 0; i < items.size(); i++) {
            MeasurableChild child = (MeasurableChild) items.get(i);
            float weight = WeightUtils.weightOf(WeightUtils.parentDataOf(child));

            if (weight > 0.0F) {
                // Integer.MAX_VALUE is passed through as is, so multiplying by the weight cannot
                // overflow it.
                int widthToUse = weightedWidth == Integer.MAX_VALUE ? Integer.MAX_VALUE : Math.round(weight * weightedWidth);
                maxFixedWidth = Math.max(maxFixedWidth, child.maxWidthFor(widthToUse));
            }
        }

        return maxFixedWidth;
    }

    /**
     * Arguments go to Delay.measureChildren as min height, min width, max height, max width, the
     * pixel gap, the scope, the children, and a fresh placeable array sized to the child count.
     */
    @Override
    public final LayoutResult measure_3p2s80s(LayoutScope measureScope, List measurables, long constraints) {
        return Delay.measureChildren(this, ConstraintsBits.minHeight(constraints), ConstraintsBits.minWidth(constraints), ConstraintsBits.maxHeight(constraints), ConstraintsBits.maxWidth(constraints), measureScope.toPixels(this.verticalArrangement.getBias()), measureScope, measurables, new AnchoredLayout[measurables.size()], measurables.size());
    }

    /**
     * Same computation as maxIntrinsicHeight, but each child reports its minimum height instead.
     */
    @Override
    public final int minIntrinsicHeight(IntrinsicScope context, List items, int availableHeight) {
        int space = context.toPixels(this.verticalArrangement.getBias());

        if (items.isEmpty()) {
            return 0;
        }

        int availableHeightSum = 0;
        int fixedHeight = 0;
        float totalWeight = 0.0F;

        for (int i = 0; i < items.size(); i++) {
            MeasurableChild child = (MeasurableChild) items.get(i);
            float weight = WeightUtils.weightOf(WeightUtils.parentDataOf(child));
            int childHeight = child.minHeightFor(availableHeight);

            if (weight == 0.0F) {
                fixedHeight += childHeight;
            } else if (weight > 0.0F) {
                totalWeight += weight;
                int childWeightedHeight = Math.round((float) childHeight / weight);
                availableHeightSum = Math.max(availableHeightSum, childWeightedHeight);
            }
        }

        fixedHeight += Math.round(totalWeight * availableHeightSum);
        return fixedHeight + space * (items.size() - 1);
    }

    /**
     * Mirrors maxIntrinsicWidth. Fixed children still claim budget by their max height, but every
     * width comes from minWidthFor.
     */
    @Override
    public final int minIntrinsicWidth(IntrinsicScope context, List items, int availableWidth) {
        int space = context.toPixels(this.verticalArrangement.getBias());

        if (items.isEmpty()) {
            return 0;
        }

        // Spacing between children counts as already used height
        int usedSpace = Math.min((items.size() - 1) * space, availableWidth);
        int maxFixedWidth = 0;
        float totalWeight = 0.0F;

        for (int i = 0; i < items.size(); i++) {
            MeasurableChild child = (MeasurableChild) items.get(i);
            float weight = WeightUtils.weightOf(WeightUtils.parentDataOf(child));

            if (weight == 0.0F) {
                int childWidth = availableWidth == Integer.MAX_VALUE ? Integer.MAX_VALUE : availableWidth - usedSpace;
                int spaceUsed = Math.min(child.maxHeightFor(Integer.MAX_VALUE), childWidth);
                usedSpace += spaceUsed;
                maxFixedWidth = Math.max(maxFixedWidth, child.minWidthFor(spaceUsed));
            } else if (weight > 0.0F) {
                totalWeight += weight;
            }
        }

        int weightedWidth;
        if (totalWeight == 0.0F) {
            weightedWidth = 0;
        } else if (availableWidth == Integer.MAX_VALUE) {
            weightedWidth = Integer.MAX_VALUE;
        } else {
            weightedWidth = Math.round(Math.max(availableWidth - usedSpace, 0) / totalWeight);
        }

        for (int i = 0; i < items.size(); i++) {
            MeasurableChild child = (MeasurableChild) items.get(i);
            float weight = WeightUtils.weightOf(WeightUtils.parentDataOf(child));

            if (weight > 0.0F) {
                int widthToUse = weightedWidth == Integer.MAX_VALUE ? Integer.MAX_VALUE : Math.round(weight * weightedWidth);
                maxFixedWidth = Math.max(maxFixedWidth, child.minWidthFor(widthToUse));
            }
        }

        return maxFixedWidth;
    }

    @Override
    public final String toString() {
        return "ColumnMeasurePolicy(verticalArrangement=" + this.verticalArrangement + ", horizontalAlignment=" + this.horizontalAlignment + ")";
    }

}
