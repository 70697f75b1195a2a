/*
 * Parent-data node whose transform ignores both inputs and returns the node itself.
 */
package unnamed;

public final class ModifierNode extends ElementNode2 implements ParentDataNode {
    public BothAlignment nodeState;

    public boolean attached;

    public final Object transform(DensityScope scope, Object value) {
        return this;
    }
}
