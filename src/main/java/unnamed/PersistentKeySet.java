/*
 * A set of a ve4 map's keys that also records a first and a last element. Size comes from the
 * map's b field, membership from containsKey, and iteration is handed to ua2.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class PersistentKeySet extends v2 implements Set, Collection, py2 {
    public static final PersistentKeySet EMPTY;
    public final Object firstElement;
    public final Object lastElement;
    public final ve4 map;

    static {
        // EMPTY uses the same wk1.M value for both ends, together with ve4.c.
        wk1 endMarker = wk1.M;
        EMPTY = new PersistentKeySet(endMarker, endMarker, ve4.c);
    }

    public PersistentKeySet(Object firstElement, Object lastElement, ve4 map) {
        this.firstElement = firstElement;
        this.lastElement = lastElement;
        this.map = map;
    }

    @Override
    public final int c() {
        return this.map.b;
    }

    @Override
    public final boolean contains(Object element) {
        return this.map.containsKey(element);
    }

    @Override
    public final Iterator iterator() {
        // Iteration starts at firstElement and walks the map. lastElement is not read here.
        return new ua2(this.firstElement, this.map);
    }
}
