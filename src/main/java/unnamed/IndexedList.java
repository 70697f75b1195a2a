/*
 * Declares a random-access list that can return its tail from a given index.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList extends List, RandomAccess {
    IndexedList getSublistFrom(int fromIndex);
}
