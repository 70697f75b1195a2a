/*
 * Modifier element that creates a KeyNode carrying its callback, and on update copies that
 * callback into an existing KeyNode.
 */
package unnamed;

final class ElementKey extends NodeElementBase {
    public final UnaryCallback key;

    public final ElementNode2 createNode() {
        KeyNode modifier = new KeyNode();
        modifier.key = key;
        return modifier;
    }

    public ElementKey(UnaryCallback key) {
        super();
        this.key = key;
    }

    public final void updateNode(ElementNode2 node) {
        ((KeyNode) node).key = key;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ElementKey)) {
            return false;
        } else {
            // Matches by callback identity, not equals, so two elements are equal only when they
            // share one callback instance.
            return key == ((ElementKey) other).key;
        }
    }

    public final int hashCode() {
        return key.hashCode();
    }
}
