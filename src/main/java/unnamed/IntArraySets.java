/*
 * A static accessor that returns NodeAccess's empty set of int arrays.
 */
package unnamed;

import java.util.Set;

public abstract class IntArraySets {
    public static Set<int[]> emptyIntArraySet() {
        return NodeAccess.emptyIntArraySet();
    }
}
