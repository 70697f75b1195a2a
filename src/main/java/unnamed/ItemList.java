/*
 * Iterable wrapper over a mutable ArrayList of items, tied to the ToolbarOwner it was made for.
 * Its iterator comes straight from the list, so removing through it changes items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemList implements Iterable {
    public final ArrayList items = new ArrayList();
    public final ToolbarOwner context;

    public ItemList(ToolbarOwner context) {
        this.context = context;
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
