package unnamed;

import java.lang.ref.SoftReference;

/**
 * Gives each Class its own CacheEntry, created lazily the first time that class is looked up
 * through this ClassValue. Each entry starts with a SoftReference to null.
 */
public final class SoftClassCache extends ClassValue {
    public SoftClassCache() {
        super();
    }

    @Override  // java.lang.ClassValue
    public final Object computeValue(Class type) {
        // A null class fails here through getClass before any entry is built.
        type.getClass();
        CacheEntry entry = new CacheEntry();
        entry.reference = new SoftReference<>(null);
        return entry;
    }
}
