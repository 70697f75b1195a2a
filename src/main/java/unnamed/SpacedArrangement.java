/*
 * Places items along one axis with a fixed gap between neighbours. Each item and gap is clamped so
 * positions stay inside totalSize, then a shift computed from the leftover space is applied. l is
 * the left-to-right entry point to e, and b exposes the gap.
 */
package unnamed;

public final class SpacedArrangement implements oo, qo {
    public final float spacing;
    public final CoroutineErrors sizing;
    public final float spacingValue;

    public SpacedArrangement(float spacing, CoroutineErrors sizing) {
        this.spacing = spacing;
        this.sizing = sizing;
        this.spacingValue = spacing;
    }

    @Override
    public float b() {
        return this.spacingValue;
    }

    @Override
    public void e(tk3 density, int totalSize, int[] sizes, f23 layoutDirection, int[] outPositions) {
        if (sizes.length == 0) {
            return;
        }
        // spacing is converted to whole pixels through density.n0 before placement.
        int spToPx = density.n0(this.spacing);
        boolean reversed = layoutDirection == f23.Rtl;
        int remaining;
        // Right-to-left with totalSize 100, sizes 30 and 30 and gap 10 gives positions 70 and 30,
        // with 30 remaining. Items that do not fit are clamped to 0 and may overlap.
        if (reversed) {
            // place the items from the end towards the start
            int position = totalSize;
            int lastSpace = 0;
            for (int index = 0; index < sizes.length; index++) {
                outPositions[index] = Math.max(0, position - sizes[index]);
                lastSpace = Math.min(spToPx, outPositions[index]);
                position = outPositions[index] - lastSpace;
            }
            remaining = position + lastSpace;
        } else {
            int position = 0;
            int lastSpace = 0;
            // Left-to-right with the same numbers gives positions 0 and 40, with 30 remaining.
            // With sizes 60 and 60, the second item is clamped to 40 and overlaps the first. Each
            // gap shrinks to the room left after its item.
            for (int index = 0; index < sizes.length; index++) {
                int size = sizes[index];
                outPositions[index] = Math.min(position, totalSize - size);
                lastSpace = Math.min(spToPx, totalSize - outPositions[index] - size);
                position = outPositions[index] + size + lastSpace;
            }
            remaining = totalSize - (position - lastSpace);
        }
        if (remaining > 0) {
            // For Ltr the factor is 0, so offset is 0. For Rtl, offset starts at remaining and is
            // then reduced by it, also giving 0, so both directions keep their packed positions.
            int offset = Math.round((1.0f + (layoutDirection == f23.Ltr ? -1.0f : 1.0f)) * (remaining / 2.0f));
            if (reversed) {
                offset -= remaining;
            }
            if (offset != 0) {
                int length = outPositions.length;
                for (int index = 0; index < length; index++) {
                    outPositions[index] = outPositions[index] + offset;
                }
            }
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        SpacedArrangement spacedArrangement = obj instanceof SpacedArrangement ? (SpacedArrangement) obj : null;
        if (spacedArrangement != null) {
            // Spacing is compared through dg1.b, and sizing by reference.
            return dg1.b(this.spacing, spacedArrangement.spacing) && this.sizing == spacedArrangement.sizing;
        }
        return false;
    }

    public int hashCode() {
        return HashUtils.d(Float.hashCode(this.spacing) * 31, 31, true) + this.sizing.hashCode();
    }

    public String toString() {
        return "Arrangement#spacedAligned(" + dg1.c(this.spacing) + ", " + this.sizing + ')';
    }

    @Override
    public void l(int totalSize, tk3 density, int[] sizes, int[] outPositions) {
        e(density, totalSize, sizes, f23.Ltr, outPositions);
    }
}
