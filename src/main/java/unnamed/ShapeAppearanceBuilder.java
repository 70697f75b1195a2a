/*
 * Collects the four corner styles, four corner sizes and four edge styles of a shape, then copies
 * them into a ShapeSpec.
 */
package unnamed;

public final class ShapeAppearanceBuilder {
    public CornerStyle topLeftCorner;
    public CornerStyle topRightCorner;
    public CornerStyle bottomRightCorner;
    public CornerStyle bottomLeftCorner;
    public CornerExtent topLeftSize;
    public CornerExtent topRightSize;
    public CornerExtent bottomRightSize;
    public CornerExtent bottomLeftSize;
    public EdgeStyle topEdge;
    public EdgeStyle rightEdge;
    public EdgeStyle bottomEdge;
    public EdgeStyle leftEdge;

    /**
     * By default, all four corners are RoundCorner with a size of 0 and all four edges use
     * EdgeStyle((byte) 0).
     */
    public ShapeAppearanceBuilder() {
        this.topLeftCorner = new RoundCorner();
        this.topRightCorner = new RoundCorner();
        this.bottomRightCorner = new RoundCorner();
        this.bottomLeftCorner = new RoundCorner();
        this.topLeftSize = new FixedCornerExtent(0.0f);
        this.topRightSize = new FixedCornerExtent(0.0f);
        this.bottomRightSize = new FixedCornerExtent(0.0f);
        this.bottomLeftSize = new FixedCornerExtent(0.0f);
        this.topEdge = new EdgeStyle((byte) 0);
        this.rightEdge = new EdgeStyle((byte) 0);
        this.bottomEdge = new EdgeStyle((byte) 0);
        this.leftEdge = new EdgeStyle((byte) 0);
    }

    public final ShapeSpec build() {
        // Each field is copied by reference, so the spec shares its corner, size and edge objects
        // with this builder.
        ShapeSpec shapeSpec = new ShapeSpec(0);
        shapeSpec.topLeftCorner = this.topLeftCorner;
        shapeSpec.topRightCorner = this.topRightCorner;
        shapeSpec.bottomRightCorner = this.bottomRightCorner;
        shapeSpec.bottomLeftCorner = this.bottomLeftCorner;
        shapeSpec.topLeftSize = this.topLeftSize;
        shapeSpec.topRightSize = this.topRightSize;
        shapeSpec.bottomRightSize = this.bottomRightSize;
        shapeSpec.bottomLeftSize = this.bottomLeftSize;
        shapeSpec.topEdge = this.topEdge;
        shapeSpec.rightEdge = this.rightEdge;
        shapeSpec.bottomEdge = this.bottomEdge;
        shapeSpec.leftEdge = this.leftEdge;
        return shapeSpec;
    }

    /**
     * Leaves all twelve fields null. Each one must be assigned before build, or the spec receives
     * nulls.
     */
    public ShapeAppearanceBuilder(int i) {}
}
