/*
 * Acts as a live view over a wg3 map: variant 0 behaves as its entry set and every other variant
 * as its key set. Membership, removal, size and clearing all read or change the map directly, so
 * changes show through both ways. The removal paths call map.c() first, and nothing can ever be
 * added through the view.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapEntrySetView extends AbstractSetView {
    /**
     * 0 means the entry view and any other value means the key view; it is fixed at construction.
     */
    public final byte variant;
    public final wg3 map;

    public MapEntrySetView(wg3 map, byte b) {
        super(0);
        this.variant = b;
        this.map = map;
    }

    @Override
    public final boolean contains(Object element) {
        switch (this.variant) {
            case 0:
                wg3 mapBuilder = this.map;
                if (!(element instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) element;
                // An entry matches only if h finds its key (a non-negative index) and ou2.j
                // accepts the stored value b[index] against the entry's value; an object that is
                // not a Map.Entry is never a member.
                int indexOf = mapBuilder.h(entry.getKey());
                return indexOf >= 0 && ou2.j(mapBuilder.b[indexOf], entry.getValue());
            default:
                return this.map.containsKey(element);
        }
    }

    @Override
    public final int getSize() {
        switch (this.variant) {
            case 0:
                // Both views report the map's count s.
                return this.map.s;
            default:
                return this.map.s;
        }
    }

    @Override
    public final boolean retainAll(Collection elements) {
        switch (this.variant) {
            case 0:
                // map.c() runs before the inherited bulk retain does its work.
                this.map.c();
                return super.retainAll(elements);
            default:
                this.map.c();
                return super.retainAll(elements);
        }
    }

    @Override
    public final boolean add(Object element) {
        switch (this.variant) {
            case 0:
                // A view cannot create mappings, so both variants refuse adds.
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean remove(Object element) {
        switch (this.variant) {
            case 0:
                wg3 mapBuilder = this.map;
                if (element instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) element;
                    mapBuilder.c();
                    // Example: removing entry (k, v) while k maps to w finds k's index but fails
                    // the value check, so the map stays unchanged and false is returned.
                    int indexOf = mapBuilder.h(entry.getKey());
                    if (indexOf >= 0 && ou2.j(mapBuilder.b[indexOf], entry.getValue())) {
                        mapBuilder.l(indexOf);
                        return true;
                    }
                }
                return false;
            default:
                // The key view removes whatever mapping the key has, whatever its value; an absent
                // key returns false and removes nothing.
                wg3 mapBuilder2 = this.map;
                mapBuilder2.c();
                int indexOf2 = mapBuilder2.h(element);
                if (indexOf2 < 0) {
                    return false;
                }
                mapBuilder2.l(indexOf2);
                return true;
        }
    }

    @Override
    public final boolean removeAll(Collection elements) {
        switch (this.variant) {
            case 0:
                this.map.c();
                return super.removeAll(elements);
            default:
                this.map.c();
                return super.removeAll(elements);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.variant) {
            case 0:
                // The byte passed to MapIterator matches this view's variant.
                return new MapIterator(this.map, (byte) 0);
            default:
                return new MapIterator(this.map, (byte) 1);
        }
    }

    @Override
    public final void clear() {
        switch (this.variant) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.variant) {
            case 0:
                return this.map.isEmpty();
            default:
                return this.map.isEmpty();
        }
    }

    @Override
    public boolean containsAll(Collection elements) {
        switch (this.variant) {
            case 0:
                // The entry view hands the whole collection to the map's e check; the key view
                // uses the inherited test.
                return this.map.e(elements);
            default:
                return super.containsAll(elements);
        }
    }

    @Override
    public final boolean addAll(Collection elements) {
        switch (this.variant) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
