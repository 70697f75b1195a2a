/*
 * Modifier element for a shadowed graphics layer with a fixed 3 dp elevation, plus a given shape,
 * clip flag, ambient color and spot color. create builds a LayerBlockNode around a LayerBlock of
 * this element. update swaps in a fresh block and, if the node is attached, pushes it to the
 * wrapped coordinator, so the layer changes without a new node.
 */
package unnamed;

public final class ShadowGraphicsLayerElement extends ModifierElement {
    public final SessionFactory2 shape;
    public final boolean clip;
    public final long ambientColor;
    public final long spotColor;

    public ShadowGraphicsLayerElement(SessionFactory2 shape2, boolean clip2, long ambientColor2, long spotColor2) {
        this.shape = shape2;
        this.clip = clip2;
        this.ambientColor = ambientColor2;
        this.spotColor = spotColor2;
    }

    @Override
    public ElementNode2 create() {
        return new LayerBlockNode(new LayerBlock(this, (byte) 5));
    }

    @Override
    public void update(ElementNode2 node) {
        LayerBlockNode layerNode = (LayerBlockNode) node;
        // The block is replaced on every update, so the node holds a block for the latest element.
        LayerBlock block = (LayerBlock) (layerNode.layerBlock = new LayerBlock(this, (byte) 5));
        // A detached node just stores the block here.
        if (layerNode.node.isAttached) {
            NodeCoordinator wrapped = NodeUtils.requireCoordinator(layerNode, 2).wrapped;
            if (wrapped != null) {
                wrapped.updateLayerBlock(block, true);
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShadowGraphicsLayerElement)) {
            return false;
        }
        ShadowGraphicsLayerElement shadowGraphicsLayerElement = (ShadowGraphicsLayerElement) other;
        // Elevation is a constant on both sides, so only shape, clip and the two packed colors
        // decide equality.
        if (!DpValues.equalsDp(3.0f, 3.0f) || !Intrinsics.areEqual(this.shape, shadowGraphicsLayerElement.shape) || this.clip != shadowGraphicsLayerElement.clip || !PackedLongs.equalsValue(this.ambientColor, shadowGraphicsLayerElement.ambientColor) || !PackedLongs.equalsValue(this.spotColor, shadowGraphicsLayerElement.spotColor)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(3.0f);
        // Folds elevation, shape and clip with multiplier 31, then the ambient and spot colors.
        int d = HashUtils.hashBoolean((this.shape.hashCode() + (result * 31)) * 31, 31, this.clip);
        int i = SurfaceColors.marker;
        return Long.hashCode(this.spotColor) + StringFormat2.hashLong(this.ambientColor, d, 31);
    }

    @Override
    public String toString() {
        StringBuilder m = new StringBuilder("ShadowGraphicsLayerElement(elevation=");
        m.append((Object) DpValues.toDpString(3.0f));
        m.append(", shape=");
        m.append(this.shape);
        m.append(", clip=");
        m.append(this.clip);
        m.append(", ambientColor=");
        StringFormat2.appendValue(this.ambientColor, ", spotColor=", m);
        m.append((Object) SurfaceColors.toColorString(this.spotColor));
        m.append(')');
        return m.toString();
    }
}
