/*
 * Presents an EntryStorage's flat array as a read-only list of key/value map entries. Its size
 * comes from the storage's size field, and it reports itself as a partial view.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableEntryList extends ByteUtils {
    public final EntryStorage source;

    public ImmutableEntryList(EntryStorage storage) {
        this.source = storage;
    }

    @Override // unnamed.ByteUtils
    public final boolean isPartialView() {
        return true;
    }

    @Override // java.util.List
    public final Object get(int i2) {
        EntryStorage storage = this.source;
        IndexPreconditions.checkElementIndex(i2, storage.size);
        // Keys and values are stored alternately
        Object[] objArr = storage.keysAndValues;
        // Entry i is read from slots 2i and 2i+1, so index 3 reads slots 6 and 7.
        Object key = objArr[i2 * 2];
        // A null key or value throws NullPointerException instead of producing an entry.
        Objects.requireNonNull(key);
        Object value = objArr[(i2 * 2) + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        return this.source.size;
    }
}
