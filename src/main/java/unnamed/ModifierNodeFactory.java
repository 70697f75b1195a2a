/*
 * Node factory bound to one source reference. createSpec hands out a shared codec spec, and
 * createNode expects a spec pair and builds a node from its first part's value and its second
 * part's result.
 */
package unnamed;

public final class ModifierNodeFactory extends AbstractNodeFactory {
    public final SourceRef source;

    public ModifierNodeFactory(SourceRef source) {
        this.source = source;
    }

    @Override // unnamed.AbstractNodeFactory
    public SourceRef getSource() {
        return this.source;
    }

    @Override
    public NodeSpec createSpec() {
        return JsonCodecs.codec;
    }

    @Override // unnamed.AbstractNodeFactory
    public Object createNode(NodeSpec spec) {
        NodeSpecPair pair = (NodeSpecPair) spec;
        // getClass() throws a NullPointerException at once if the spec is null, before any field
        // is read.
        pair.getClass();
        return new CreatedNode(pair.first.toValue(), pair.second.toResult());
    }
}
