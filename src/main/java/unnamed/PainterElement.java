/*
 * Describes how a painter is drawn: its alignment, content scale, alpha and optional color filter,
 * with sizing to intrinsics always on. create builds a PainterNode from these values, and update
 * copies them onto an existing node and redoes measurement only when the intrinsic sizing changed.
 * equals and hashCode both cover the five stored values, so equal elements hash alike.
 */
package unnamed;

final class PainterElement extends NodeElementBase {
    public final Painter painter;
    public final Alignment alignment;
    public final ContentScale contentScale;
    public final float alpha;
    public final ColorFilter2 colorFilter;

    public PainterElement(Painter painter, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter2 colorFilter) {
        this.painter = painter;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof PainterElement) {
            PainterElement painterElement = (PainterElement) object;
            // Float.compare makes NaN alphas equal and keeps 0.0 and -0.0 apart.
            return ObjectEquality.areEqual(this.painter, painterElement.painter) && ObjectEquality.areEqual(this.alignment, painterElement.alignment) && ObjectEquality.areEqual(this.contentScale, painterElement.contentScale) && Float.compare(this.alpha, painterElement.alpha) == 0 && ObjectEquality.areEqual(this.colorFilter, painterElement.colorFilter);
        }
        return false;
    }

    @Override // unnamed.NodeElementBase
    public final ElementNode2 create() {
        // New nodes always start with sizeToIntrinsics true, matching update and toString.
        PainterNode node = new PainterNode();
        node.painter = this.painter;
        node.sizeToIntrinsics = true;
        node.alignment = this.alignment;
        node.contentScale = this.contentScale;
        node.alpha = this.alpha;
        node.colorFilter = this.colorFilter;
        return node;
    }

    @Override // unnamed.NodeElementBase
    public final void update(ElementNode2 element) {
        PainterNode node = (PainterNode) element;
        boolean sizeToIntrinsics = node.sizeToIntrinsics;
        Painter painter = this.painter;
        // The old painter's intrinsic size is read before node.painter is overwritten. Measurement
        // is redone only if sizing to intrinsics was off or the sizes differ; draw is always
        // invalidated.
        boolean intrinsicsChanged = !sizeToIntrinsics || !SizeValues.areEqual(node.painter.intrinsicSize(), painter.intrinsicSize());
        node.painter = painter;
        node.sizeToIntrinsics = true;
        node.alignment = this.alignment;
        node.contentScale = this.contentScale;
        node.alpha = this.alpha;
        node.colorFilter = this.colorFilter;
        if (intrinsicsChanged) {
            Invalidations.invalidateMeasurement(node);
        }
        IndexPreconditions.invalidateDraw(node);
    }

    public final int hashCode() {
        // The constant true stands in for sizeToIntrinsics, and since it never varies, hashCode
        // still agrees with equals.
        int hash = HashUtils.combineBoolean(this.painter.hashCode() * 31, 31, true);
        int withAlignment = (this.alignment.hashCode() + hash) * 31;
        float f = this.alpha;
        int withAlpha = FloatHashUtils.combineFloat(f, (this.contentScale.hashCode() + withAlignment) * 31, 31);
        ColorFilter2 colorFilter = this.colorFilter;
        // A null color filter adds 0.
        return withAlpha + (colorFilter == null ? 0 : colorFilter.hashCode());
    }

    public final String toString() {
        return "PainterElement(painter=" + this.painter + ", sizeToIntrinsics=true, alignment=" + this.alignment + ", contentScale=" + this.contentScale + ", alpha=" + this.alpha + ", colorFilter=" + this.colorFilter + ')';
    }
}
