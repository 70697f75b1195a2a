/*
 * Describes one PendingDragHandler node by seven values. create builds a new handler from them,
 * update pushes the same values into an existing handler through updateState, and equals and
 * hashCode both read all seven fields.
 */
package unnamed;

final class NodeElement2 extends NodeElementBase {
    public final CacheKey source;
    public final SourceRef owner;
    public final boolean enabled;
    public final boolean visible;
    public final String label;
    public final DensityValue mode;
    public final ActionCallable style;

    public NodeElement2(CacheKey cacheKey, SourceRef sourceRef, boolean enabled, boolean visible, String label, DensityValue densityValue, ActionCallable actionCallable) {
        this.source = cacheKey;
        this.owner = sourceRef;
        this.enabled = enabled;
        this.visible = visible;
        this.label = label;
        this.mode = densityValue;
        this.style = actionCallable;
    }

    @Override
    public final ElementNode2 create() {
        return new PendingDragHandler(this.source, this.owner, this.enabled, this.visible, this.label, this.mode, this.style);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class; null or any other type gives false.
        if (obj == null || NodeElement2.class != obj.getClass()) {
            return false;
        }
        NodeElement2 nodeElement2 = (NodeElement2) obj;
        // style is compared by reference, while the other object fields go through ou2.j.
        return ou2.j(this.source, nodeElement2.source) && ou2.j(this.owner, nodeElement2.owner) && this.enabled == nodeElement2.enabled && this.visible == nodeElement2.visible && ou2.j(this.label, nodeElement2.label) && ou2.j(this.mode, nodeElement2.mode) && this.style == nodeElement2.style;
    }

    @Override
    public final int hashCode() {
        CacheKey cacheKey = this.source;
        // Each step multiplies the running total by 31 and adds the next field's hash, with a null
        // field adding 0; a null source and a null owner give 0 before the flags are mixed in.
        int i = (cacheKey != null ? cacheKey.hashCode() : 0) * 31;
        SourceRef sourceRef = this.owner;
        int flagsHash = HashUtils.mixBoolean(HashUtils.mixBoolean((i + (sourceRef != null ? sourceRef.hashCode() : 0)) * 31, 31, this.enabled), 31, this.visible);
        String str = this.label;
        int i1 = (flagsHash + (str != null ? str.hashCode() : 0)) * 31;
        DensityValue densityValue = this.mode;
        // mode adds the hash of its int value rather than its own hashCode, and Integer.hashCode
        // of an int is that int itself.
        int i2 = (i1 + (densityValue != null ? Integer.hashCode(densityValue.value) : 0)) * 31;
        // style is read without a null check, so it must be non-null whenever this element is
        // hashed.
        return this.style.hashCode() + i2;
    }

    @Override
    public final void update(ElementNode2 node) {
        // The node must be a PendingDragHandler; any other type fails the cast with
        // ClassCastException.
        PendingDragHandler pendingDragHandler = (PendingDragHandler) node;
        pendingDragHandler.updateState(this.source, this.owner, this.enabled, this.visible, this.label, this.mode, this.style);
    }
}
