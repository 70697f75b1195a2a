/*
 * Measures every child with the incoming constraints and sizes the layout to the widest child
 * width and the tallest child height. It also publishes that size through a shared SizeState. Each
 * intrinsic query likewise returns the largest answer among the children, or 0 when there are
 * none. The sizeSet flag gives lookahead passes priority: once a lookahead pass has stored a size,
 * ordinary passes stop overwriting it, while before any lookahead the ordinary pass writes it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MaxSizeMeasurePolicy implements MeasurePolicy {
	/**
	 * Its state receives the packed measured size on each measure pass that is allowed to write.
	 */
	public final SizeState sizeHolder;
	/**
	 * Set by the first lookahead pass and never cleared here; after that, only lookahead passes
	 * update the size.
	 */
	public boolean sizeSet;

	public MaxSizeMeasurePolicy(SizeState sizeHolder) {
		this.sizeHolder = sizeHolder;
	}

	@Override
	public int maxIntrinsicHeight(IntrinsicScope $this$maxIntrinsicHeight, List measurables, int width) {
		// Returning early on an empty list keeps the read of index 0 below valid.
		if (measurables.isEmpty()) {
			return 0;
		}

		int maxIntrinsicHeight = ((MeasurableNode) measurables.get(0)).maxIntrinsicHeight(width);
		int lastIndex = measurables.size() - 1;

		// The loop runs only when there are at least two children and keeps the largest value
		// across indices 1 to lastIndex. Example: heights 20, 35 and 30 give 35.
		if (1 <= lastIndex) {
			int i = 1;

			do {
				int nextMaxIntrinsicHeight = ((MeasurableNode) measurables.get(i)).maxIntrinsicHeight(width);
				if (nextMaxIntrinsicHeight > maxIntrinsicHeight) {
					maxIntrinsicHeight = nextMaxIntrinsicHeight;
				}

				if (i == lastIndex) {
					break;
				}

				++i;
			} while (true);
		}

		return maxIntrinsicHeight;
	}

	@Override
	public int maxIntrinsicWidth(IntrinsicScope $this$maxIntrinsicWidth, List measurables, int height) {
		if (measurables.isEmpty()) {
			return 0;
		}

		int maxIntrinsicWidth = ((MeasurableNode) measurables.get(0)).maxIntrinsicWidth(height);
		int lastIndex = measurables.size() - 1;

		if (1 <= lastIndex) {
			int i = 1;

			do {
				int nextMaxIntrinsicWidth = ((MeasurableNode) measurables.get(i)).maxIntrinsicWidth(height);
				if (nextMaxIntrinsicWidth > maxIntrinsicWidth) {
					maxIntrinsicWidth = nextMaxIntrinsicWidth;
				}

				if (i == lastIndex) {
					break;
				}

				++i;
			} while (true);
		}

		return maxIntrinsicWidth;
	}

	@Override
	public SizedContent measure_3p2s80s(MeasuringScope $this$measure, List measurables, long constraints) {
		ArrayList placeables = new ArrayList<>(measurables.size());
		int count = measurables.size();
		int maxWidth = 0;
		int maxHeight = 0;

		for (int index = 0; index < count; ++index) {
			// Every child gets the same constraints, in list order, while the running maximum
			// width and height are tracked. Example: children of 100x40 and 60x80 give a 100x80
			// layout.
			AnchoredLayout placeable = ((MeasurableNode) measurables.get(index)).measure(constraints);
			maxWidth = Math.max(maxWidth, placeable.width);
			maxHeight = Math.max(maxHeight, placeable.height);
			placeables.add(placeable);
		}

		// The size is packed with the width in the high 32 bits and the height in the low 32 bits
		if ($this$measure.isLookingAhead()) {
			this.sizeSet = true;
			// Example: width 100 and height 80 pack to (100 << 32) | 80; the mask keeps a negative
			// height from spilling into the high bits.
			this.sizeHolder.state.setValue(new PackedSize(maxHeight & 0xffffffffL | (long) maxWidth << 32));
		} else if (!this.sizeSet) {
			this.sizeHolder.state.setValue(new PackedSize(maxHeight & 0xffffffffL | (long) maxWidth << 32));
		}

		ListAction placeAll = new ListAction(placeables, (byte) 2);
		return $this$measure.layout(maxWidth, maxHeight, EmptyMap.INSTANCE, placeAll);
	}

	@Override
	public int minIntrinsicHeight(IntrinsicScope $this$minIntrinsicHeight, List measurables, int width) {
		if (measurables.isEmpty()) {
			return 0;
		}

		// Takes the largest of the children's minimums, because the layout is as large as its
		// largest child and must fit that child's minimum.
		int minIntrinsicHeight = ((MeasurableNode) measurables.get(0)).minIntrinsicHeight(width);
		int lastIndex = measurables.size() - 1;

		if (1 <= lastIndex) {
			int i = 1;

			do {
				int nextMinIntrinsicHeight = ((MeasurableNode) measurables.get(i)).minIntrinsicHeight(width);
				if (nextMinIntrinsicHeight > minIntrinsicHeight) {
					minIntrinsicHeight = nextMinIntrinsicHeight;
				}

				if (i == lastIndex) {
					break;
				}

				++i;
			} while (true);
		}

		return minIntrinsicHeight;
	}

	@Override
	public int minIntrinsicWidth(IntrinsicScope $this$minIntrinsicWidth, List measurables, int height) {
		if (measurables.isEmpty()) {
			return 0;
		}

		int minIntrinsicWidth = ((MeasurableNode) measurables.get(0)).minIntrinsicWidth(height);
		int lastIndex = measurables.size() - 1;

		if (1 <= lastIndex) {
			int i = 1;

			do {
				int nextMinIntrinsicWidth = ((MeasurableNode) measurables.get(i)).minIntrinsicWidth(height);
				if (nextMinIntrinsicWidth > minIntrinsicWidth) {
					minIntrinsicWidth = nextMinIntrinsicWidth;
				}

				if (i == lastIndex) {
					break;
				}

				++i;
			} while (true);
		}

		return minIntrinsicWidth;
	}
}
