/*
 * Presents one slot of a MapBuilder's parallel keys and values arrays as a Map.Entry, reading and
 * writing that slot by index. Every access first compares the builder's modCount with the count
 * captured at construction, so an entry stops working once the builder's modCount changes.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class BackingMapEntry implements Map.Entry<Object, Object>, MutableMapEntry {
    public final MapBuilder map;
    public final int index;
    /**
     * Snapshot of map.modCount taken when the entry is created. It is never refreshed, so any
     * later change to modCount invalidates this entry permanently.
     */
    public final int expectedModCount;

    public BackingMapEntry(MapBuilder map, int index) {
        this.map = map;
        this.index = index;
        this.expectedModCount = map.modCount;
    }

    public final void checkForComodification() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Both getKey and getValue run the modification check, so comparing a stale entry throws
        // instead of returning false.
        return (other instanceof Map.Entry) && Checks.areEqual(((Map.Entry) other).getKey(), getKey()) && Checks.areEqual(((Map.Entry) other).getValue(), getValue());
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        checkForComodification();
        Object obj = this.map.keys[this.index];
        return obj;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        checkForComodification();
        Object[] objArr = this.map.values;
        return objArr[this.index];
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        int i = 0;
        Object key = getKey();
        // A null key or value contributes 0, so a key hash of 5 with a null value gives 5 ^ 0 = 5,
        // as Map.Entry requires.
        int hashCode = key != null ? key.hashCode() : 0;
        Object value = getValue();
        if (value != null) {
            i = value.hashCode();
        }
        return hashCode ^ i;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object newValue) {
        Object[] objArr;
        checkForComodification();
        MapBuilder mapBuilder = this.map;
        mapBuilder.checkIsMutable();
        Object[] objArr2 = mapBuilder.values;
        // The values array may be absent. It is created on first write with the same length as
        // keys, so index stays valid for both arrays.
        if (objArr2 == null) {
            int length = mapBuilder.keys.length;
            if (length < 0) {
                CoroutineErrors.fail("capacity must be non-negative.");
                return null;
            }
            Object[] objArr3 = new Object[length];
            mapBuilder.values = objArr3;
            objArr = objArr3;
        } else {
            objArr = objArr2;
        }
        int i = this.index;
        Object old = objArr[i];
        objArr[i] = newValue;
        return old;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
