/*
 * Pages items: itemsFor returns the items of a given page number, and hasMore reports whether more
 * pages exist.
 */
package unnamed;

import java.util.List;

public interface PagedSource {
    List itemsFor(Integer page);

    boolean hasMore();
}
