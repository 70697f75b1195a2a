/*
 * Helpers over LiteMap. mergeMaps copies the target when it is not mutable, then puts every source
 * entry into it and returns it. An empty source returns the target untouched, as the same
 * instance.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapOps {

    public static void clearExisting(Object map, Object other) {
        LiteMap liteMap = (LiteMap) map;
        // When other is non-null, only the mutability check runs and the map is not inspected.
        if (other != null) {
            Preconditions4.checkMutable();
            return;
        }
        if (!liteMap.isEmpty()) {
            Iterator it = liteMap.entrySet().iterator();
            if (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                entry.getKey();
                entry.getValue();
                throw null;
            }
        }
    }

    public static LiteMap mergeMaps(Object targetObj, Object sourceObj) {
        LiteMap target = (LiteMap) targetObj;
        LiteMap source = (LiteMap) sourceObj;
        if (!source.isEmpty()) {
            if (!target.mutable) {
                target = target.copy();
            }
            target.prepareWrite();
            if (!source.isEmpty()) {
                target.putAll(source);
            }
        }
        return target;
    }
}
