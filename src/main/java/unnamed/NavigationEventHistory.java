/*
 * Immutable value that pairs a history list with the index of its current entry, checked in the
 * constructor. An empty list must have index -1, and a non-empty list must have an index inside
 * it. The no-argument constructor passes index -1 with the list sm1.a.
 */
package unnamed;

import java.util.List;

public final class NavigationEventHistory {
    public final int currentIndex;
    public final List mergedHistory;

    public NavigationEventHistory(int currentIndex, List mergedHistory) {
        this.mergedHistory = mergedHistory;
        this.currentIndex = currentIndex;
        // Examples: an empty list with -1 passes, and size 3 accepts 0 to 2. An empty list with 0,
        // or size 3 with -1 or 3, falls through to the error.
        if (!mergedHistory.isEmpty() || currentIndex != -1) {
            if (!mergedHistory.isEmpty()) {
                int size = mergedHistory.size();
                if (currentIndex >= 0 && currentIndex < size) {
                    return;
                }
            }
            // The message carries the index and the range 0 to size-1. Construction then ends in
            // an exception, so an invalid pair never yields an object.
            SessionUtil.q(FileNameUtils.q(currentIndex, "Invalid 'NavigationEventHistory' state:  'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). Received: currentIndex = '", "', bounds = '"), new ks2(0, mergedHistory.size() - 1, 1), "'.");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NavigationEventHistory.class != obj.getClass()) {
            return false;
        }
        NavigationEventHistory navigationEventHistory = (NavigationEventHistory) obj;
        if (this.currentIndex != navigationEventHistory.currentIndex || !ou2.j(this.mergedHistory, navigationEventHistory.mergedHistory)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.mergedHistory.hashCode() + (this.currentIndex * 31);
    }

    @Override
    public final String toString() {
        return "NavigationEventHistory(currentIndex=" + this.currentIndex + ", mergedHistory=" + this.mergedHistory + ')';
    }

    public NavigationEventHistory() {
        this(-1, sm1.a);
    }
}
