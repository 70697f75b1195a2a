/*
 * Holds a corner size shown in dp and turns it into a value through the density's a0 method.
 * Equality compares sizes with dg1.b, and hashing uses the float hash.
 */
package unnamed;

public final class DpCornerSize implements ny0 {
    public final float size;

    public DpCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float a(long shapeSize, gb1 density) {
        // The shapeSize argument is not read, so the result depends only on size and density.
        return density.a0(this.size);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other ? true : other instanceof DpCornerSize ? dg1.b(this.size, ((DpCornerSize)other).size) : false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + this.size + ".dp)";
    }
}
