/*
 * Presents the keys of a MapStorage as a live Set. Reads, removals and clear go straight to the
 * backing storage, so changes show through in both directions, while add and addAll throw. Keys
 * are reached by index from 0 to size-1, which hashing and both array copies use.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set {
    public final MapStorage map;

    public MapKeySet(MapStorage mapStorage) {
        this.map = mapStorage;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.containsAllKeys(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            try {
                // Equal only when the sizes match and every element of the other set is a key
                // here. If an element makes the lookup throw NullPointerException or
                // ClassCastException, the sets count as unequal instead of failing.
                if (this.map.size == set.size() && this.map.containsAllKeys(set)) {
                    return true;
                }
            } catch (NullPointerException | ClassCastException ignored) {
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        MapStorage mapStorage = this.map;
        // Sums the key hashes from the last index down to 0, with a null key adding 0. This
        // follows the Set rule that the hash is the sum of the element hashes, so equal sets of
        // any type hash alike.
        int i = mapStorage.size;
        int hash = 0;
        while (true) {
            i--;
            if (i < 0) {
                return hash;
            }
            Object key = mapStorage.keyAt(i);
            hash += key != null ? key.hashCode() : 0;
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new MapKeyIterator(this.map, (byte) 0);
    }

    @Override
    public final boolean remove(Object obj) {
        MapStorage mapStorage = this.map;
        int index = mapStorage.indexOfKey(obj);
        // A negative index means the key is absent, so the storage is left unchanged and false is
        // returned.
        if (index < 0) {
            return false;
        }
        mapStorage.removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.map.removeAllKeys(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return this.map.retainAllKeys(collection);
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        MapStorage mapStorage = this.map;
        int size = mapStorage.size;
        // An array that is too small is replaced by a new one of the same component type and
        // exactly size slots; otherwise the caller's array is filled in place.
        if (array.length < size) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            array[i] = mapStorage.keyAt(i);
        }
        // When the array is longer than the key count, the slot just after the last key is set to
        // null, as the Set contract requires; for example, 2 keys in a 5-slot array set index 2 to
        // null.
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }

    @Override
    public final Object[] toArray() {
        MapStorage mapStorage = this.map;
        int size = mapStorage.size;
        Object[] array = new Object[size];
        for (int i = 0; i < size; i++) {
            array[i] = mapStorage.keyAt(i);
        }
        return array;
    }
}
