package unnamed;

import java.util.Comparator;

/**
 * Orders comments pinned first (the rule of SortComparator's comment kinds). Callers build it with
 * kinds 5 and 13 and hand it to SwitchComparator and KeyComparator, which add the tie-break.
 */
public final class CommentComparator implements Comparator {
    public final byte kind;

    public CommentComparator(byte kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        return new SortComparator((byte) 12).compare(left, right);
    }
}
