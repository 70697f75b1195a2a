/*
 * Holds a set built from Dispatchers2.dispatcher combined with DefaultScope.defaultItems, plus an
 * empty pending list, both created for each instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class SetupState {
    public final Set items;
    public final ArrayList pendingList;

    public SetupState() {
        this.items = CollectionsKt.toSet(CollectionUtils.combine(Dispatchers2.dispatcher, (Iterable) DefaultScope.defaultItems));
        this.pendingList = new ArrayList();
    }
}
