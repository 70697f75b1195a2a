/*
 * Caches one composable content function per object in a SlotArrays map. An entry is reused only
 * while its index and type still match the caller's, and its ComposeState is built lazily around
 * an ApprovalStepsContent that points back at this cache. Lookups of a stored type fall back to
 * the column state returned by the provider.
 */
package unnamed;

public final class ComposableCache {
    public final ContentRegistry registry;
    public final ItemSource provider;
    public final SlotArrays cache;

    public ComposableCache(ContentRegistry registry, ItemSource provider) {
        this.registry = registry;
        this.provider = provider;
        long[] emptyKeys = SlotDefaults.emptyKeys;
        this.cache = new SlotArrays();
    }

    /**
     * Returns the cached state only when the entry for obj has index key and a type equal to obj2.
     * A mismatch, or no entry, replaces the stored entry with a new one, so the same obj with a
     * new key gets fresh content.
     */
    public final ContentFunction getOrCreateComposable(int key, Object obj, Object obj2) {
        SlotArrays cache = this.cache;
        CacheEntry entry = (CacheEntry) cache.get(obj);
        if (entry != null && entry.index == key && ValueChecks.areEqual(entry.type, obj2)) {
            ComposeState composeState = entry.content;
            if (composeState == null) {
                ComposableCache owner = entry.owner;
                ApprovalStepsContent n = new ApprovalStepsContent(owner, entry, (byte) 8);
                composeState = new ComposeState(818252804, true, n);
                entry.content = composeState;
            }
            return composeState;
        }
        CacheEntry newEntry = new CacheEntry(this, key, obj, obj2);
        cache.set(obj, newEntry);
        ComposeState a = newEntry.content;
        if (a == null) {
            ApprovalStepsContent n = new ApprovalStepsContent(this, newEntry, (byte) 8);
            a = new ComposeState(818252804, true, n);
            newEntry.content = a;
        }
        return a;
    }

    /**
     * Null yields null. A cached entry's type wins over the provider's column state, where indexOf
     * returning -1 means obj is absent.
     */
    public final Object findValue(Object obj) {
        CacheEntry registry;
        if (obj != null) {
            SlotArrays cache = this.cache;
            registry = (CacheEntry) cache.get(obj);
            if (registry != null) {
                return registry.type;
            }
            ComposeColumnState composeColumnState = (ComposeColumnState) this.provider.invoke();
            KeyIndexMap keyIndexMap = composeColumnState.keyIndexMap;
            int index = keyIndexMap.indexOf(obj);
            if (index != -1) {
                return composeColumnState.valueAt(index);
            }
        }
        return null;
    }
}
