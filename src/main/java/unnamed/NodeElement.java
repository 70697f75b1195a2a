/*
 * Describes a node by a key and a SourceRef. create resolves the key into NodeData and attaches it
 * to a new ElementNodeImpl. update resolves again and swaps the data on an existing node. Two
 * elements are equal when both key and source match.
 */
package unnamed;

final class NodeElement extends NodeElementBase {
    public final NodeKey key;
    public final SourceRef factory;

    public NodeElement(NodeKey nodeKey, SourceRef sourceRef) {
        this.key = nodeKey;
        this.factory = sourceRef;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodeElement)) {
            return false;
        }
        NodeElement nodeElement = (NodeElement) obj;
        if (!ou2.j(this.key, nodeElement.key) || !ou2.j(this.factory, nodeElement.factory)) {
            return false;
        }
        return true;
    }

    @Override
    public final ElementNode2 create() {
        // Resolves on every call; the data is stored on the node before attach is called with it.
        NodeData data = this.factory.resolve(this.key);
        ElementNodeImpl elementNodeImpl = new ElementNodeImpl();
        elementNodeImpl.data = data;
        elementNodeImpl.attach(data);
        return elementNodeImpl;
    }

    @Override
    public final void update(ElementNode2 elementNode) {
        // Assumes the node was made by create; any other ElementNode2 makes this cast throw.
        ElementNodeImpl elementNodeImpl = (ElementNodeImpl) elementNode;
        NodeData data = this.factory.resolve(this.key);
        // The old data is detached before the field is replaced, so the node holds only the newly
        // resolved data afterward.
        elementNodeImpl.detach(elementNodeImpl.data);
        elementNodeImpl.data = data;
        elementNodeImpl.attach(data);
    }

    @Override
    public final int hashCode() {
        // Folds the key hash, times 31, with the source hash; both fields must be non-null.
        return this.factory.hashCode() + (this.key.hashCode() * 31);
    }
}
