/*
 * Element that owns a cache key: create makes a collector node bound to the key, and update
 * rebinds an existing node only when the key changes. Equality and hashing depend on the key
 * alone, so two elements with equal keys are treated as the same.
 */
package unnamed;

final class CacheKeyElement extends NodeElementBase {
    public final CacheKey cacheKey;

    public CacheKeyElement(CacheKey cacheKey){
        this.cacheKey = cacheKey;
    }

    @Override
    public ElementNode2 create() {
        ChannelFlowCollector node = new ChannelFlowCollector();
        node.source = this.cacheKey;
        return node;
    }

    @Override
    public void update(ElementNode2 node) {
        ChannelFlowCollector contentCombinator = (ChannelFlowCollector) node;
        // Equal keys leave the running subscription untouched; a new key cancels the old one
        // before the source is switched.
        if (!RuntimeSupport.areEqual(contentCombinator.source, this.cacheKey)) {
            contentCombinator.cancelSubscription();
            contentCombinator.source = this.cacheKey;
        }
    }

    @Override
    public int hashCode() {
        return this.cacheKey.hashCode() * 31;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CacheKeyElement)) {
            return false;
        } else if (!RuntimeSupport.areEqual(((CacheKeyElement) o).cacheKey, this.cacheKey)) {
            return false;
        }
        return true;
    }
}
