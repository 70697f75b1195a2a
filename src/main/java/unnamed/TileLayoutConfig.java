/*
 * An immutable description of one tile layout: name, items, position, background and foreground
 * brushes, border width, corner radius, elevation, grid rows and columns, and four paddings.
 * equals accepts only objects of exactly this class and compares every field. hashCode folds the
 * same fields into one int. Float fields are compared with ==, so 0.0f equals -0.0f and a NaN
 * value never equals itself.
 */
package unnamed;

import java.util.List;

public final class TileLayoutConfig extends TileLayoutBase {
    public final String name;
    public final List items;
    public final int position;
    public final ShapeBrush background;
    public final float borderWidth;
    public final ShapeBrush foreground;
    public final float cornerRadius;
    public final float elevation;
    public final int rows;
    public final int columns;
    public final float paddingStart;
    public final float paddingEnd;
    public final float paddingTop;
    public final float paddingBottom;

    public TileLayoutConfig(final String name, final List items, final int position, final ShapeBrush background, final float borderWidth, final ShapeBrush foreground, final float cornerRadius, final float elevation, final int rows, final int columns, final float paddingStart, final float paddingEnd, final float paddingTop, final float paddingBottom) {
        this.name = name;
        this.items = items;
        this.position = position;
        this.background = background;
        this.borderWidth = borderWidth;
        this.foreground = foreground;
        this.cornerRadius = cornerRadius;
        this.elevation = elevation;
        this.rows = rows;
        this.columns = columns;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = false;
        if (this != o) {
            if (o != null) {
                // An exact class match is required, so no subclass instance is ever equal to a
                // TileLayoutConfig.
                if (TileLayoutConfig.class == o.getClass()) {
                    final TileLayoutConfig g = (TileLayoutConfig) o;
                    // name must be non-null. The two brushes and items may be null, since they go
                    // through EqualityUtils.areEqual.
                    if (this.name.equals(g.name) && EqualityUtils.areEqual(this.background, g.background) && this.borderWidth == g.borderWidth && EqualityUtils.areEqual(this.foreground, g.foreground) && this.cornerRadius == g.cornerRadius && this.elevation == g.elevation && this.rows == g.rows && this.columns == g.columns && this.paddingStart == g.paddingStart && this.paddingEnd == g.paddingEnd && this.paddingTop == g.paddingTop && this.paddingBottom == g.paddingBottom && this.position == g.position && EqualityUtils.areEqual(this.items, g.items)) {
                        b = true;
                    }
                    return b;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are mixed in the order name, items, background, borderWidth, foreground,
        // cornerRadius, elevation, rows, columns, the four paddings, then position. A null brush
        // counts as 0.
        final int hash = this.name.hashCode() * 31;
        final int m = HashUtils.hashList(this.items, hash, 31);
        final ShapeBrush background = this.background;
        final int i = HashCombiner.hashFloat(this.borderWidth, (m + ((background == null) ? 0 : background.hashCode())) * 31, 31);
        final ShapeBrush foreground = this.foreground;
        final int j = (i + ((foreground == null) ? 0 : foreground.hashCode())) * 31;
        final int hashFloat = HashCombiner.hashFloat(this.paddingBottom, HashCombiner.hashFloat(this.paddingTop, HashCombiner.hashFloat(this.paddingEnd, HashCombiner.hashFloat(this.paddingStart, HashCombiner.hashInt(this.columns, HashCombiner.hashInt(this.rows, HashCombiner.hashFloat(this.elevation, HashCombiner.hashFloat(this.cornerRadius, j, 31), 31), 31), 31), 31), 31), 31), 31);
        // position is added last without a further ×31, so changing it by 1 moves the hash by
        // exactly 1.
        return Integer.hashCode(this.position) + hashFloat;
    }
}
