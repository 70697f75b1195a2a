/*
 * Combines two inset sources into one, taking the larger value of the two on each side.
 */
package unnamed;

public final class UnionRegion implements InsetsSource {
    public final InsetsSource first;
    public final InsetsSource second;

    public UnionRegion(InsetsSource first, InsetsSource second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnionRegion)) {
            return false;
        }
        UnionRegion combinedModifier = (UnionRegion) obj;
        // Equality depends on order: first ∪ second does not equal second ∪ first, even though
        // both give the same insets.
        return ObjectEquality.areEqual(combinedModifier.first, this.first) && ObjectEquality.areEqual(combinedModifier.second, this.second);
    }

    @Override
    public final int hashCode() {
        // Computed as 31 × hash(first) + hash(second). It throws NullPointerException if either
        // source is null.
        return this.second.hashCode() + (this.first.hashCode() * 31);
    }

    @Override // unnamed.InsetsSource
    public final int getTop(DensityScale density) {
        // For example, tops of 10 and 24 give 24. The same rule holds for every side.
        return Math.max(this.first.getTop(density), this.second.getTop(density));
    }

    @Override // unnamed.InsetsSource
    public final int getLeft(DensityScale density, LayoutDir layoutDir) {
        // The layout direction is passed through to both sources, since left and right can depend
        // on it.
        return Math.max(this.first.getLeft(density, layoutDir), this.second.getLeft(density, layoutDir));
    }

    @Override // unnamed.InsetsSource
    public final int getBottom(DensityScale density) {
        return Math.max(this.first.getBottom(density), this.second.getBottom(density));
    }

    @Override // unnamed.InsetsSource
    public final int getRight(DensityScale density, LayoutDir layoutDir) {
        return Math.max(this.first.getRight(density, layoutDir), this.second.getRight(density, layoutDir));
    }

    @Override
    public final String toString() {
        return "(" + this.first + " \u222a " + this.second + ")";
    }
}
