/*
 * Presents the values of a backing map as a Collection: kind 0 wraps a BuilderMap and any other
 * kind a HashStore. contains, clear and size read straight through to the map. Adding is refused,
 * while removal changes the map, and for kind 0, remove, removeAll and retainAll first call
 * checkIsMutable. Other kinds fall back to AbstractCollection for remove, removeAll, retainAll and
 * isEmpty, which work through this iterator and size.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class WrappedCollection extends AbstractCollection implements Collection, MutableCollectionMarker {
    public final byte kind;
    public final Object backing;

    public WrappedCollection(Object obj, byte b) {
        this.kind = b;
        this.backing = obj;
    }

    @Override
    public final boolean add(Object obj) {
        // Both branches throw UnsupportedOperationException, so no kind accepts a single element.
        switch (this.kind) {
            case (byte) 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean addAll(Collection collection) {
        switch (this.kind) {
            case (byte) 0:
                throw new UnsupportedOperationException();
            default:
                // AbstractCollection.addAll calls add for each element, so this throws
                // UnsupportedOperationException for any non-empty argument and returns false for
                // an empty one.
                return super.addAll(collection);
        }
    }

    @Override
    public final void clear() {
        byte b = this.kind;
        Object obj = this.backing;
        switch (b) {
            case (byte) 0:
                ((BuilderMap) obj).clear();
                return;
            default:
                ((HashStore) obj).clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        byte b = this.kind;
        Object obj2 = this.backing;
        switch (b) {
            case (byte) 0:
                return ((BuilderMap) obj2).containsValue(obj);
            default:
                return ((HashStore) obj2).containsValue(obj);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (this.kind) {
            case (byte) 0:
                return ((BuilderMap) this.backing).isEmpty();
            default:
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        byte b = this.kind;
        Object obj = this.backing;
        switch (b) {
            case (byte) 0:
                BuilderMap builderMap = (BuilderMap) obj;
                return new EntryIterator(builderMap, (byte) 2);
            default:
                HashStore hashStore = (HashStore) obj;
                // Eight ValueSlot objects of kind 2 are built and passed with the store to
                // CombinedIterator.
                Slot[] slots = new Slot[8];
                for (int i = 0; i < 8; i++) {
                    slots[i] = new ValueSlot((byte) 2);
                }
                return new CombinedIterator(hashStore, slots);
        }
    }

    @Override
    public boolean remove(Object obj) {
        boolean z;
        switch (this.kind) {
            case (byte) 0:
                BuilderMap builderMap = (BuilderMap) this.backing;
                builderMap.checkIsMutable();
                // A negative index means the value is not in the map, giving false with nothing
                // removed; otherwise only the entry at that one index is removed.
                int indexOf = builderMap.indexOf(obj);
                if (indexOf < 0) {
                    z = false;
                } else {
                    builderMap.removeAt(indexOf);
                    z = true;
                }
                return z;
            default:
                return super.remove(obj);
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (this.kind) {
            case (byte) 0:
                ((BuilderMap) this.backing).checkIsMutable();
                return super.removeAll(collection);
            default:
                return super.removeAll(collection);
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (this.kind) {
            case (byte) 0:
                ((BuilderMap) this.backing).checkIsMutable();
                return super.retainAll(collection);
            default:
                return super.retainAll(collection);
        }
    }

    @Override
    public final int size() {
        byte b = this.kind;
        Object obj = this.backing;
        switch (b) {
            case (byte) 0:
                // Kind 0 reads the map's size field and other kinds read its count field directly.
                return ((BuilderMap) obj).size;
            default:
                return ((HashStore) obj).count;
        }
    }
}
