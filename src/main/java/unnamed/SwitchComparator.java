/*
 * Packs several sort orders into one Comparator. The kind byte, fixed at construction, selects the
 * comparison, and target holds what that comparison needs: a delegate comparator or a query
 * string. Most kinds compare FirebaseComment values by asking a delegate first and, on a tie,
 * putting the larger parsed timestamp first. Kind 5 ranks FirebaseFriends by whether their name
 * fields contain the query. Kind 6 chains another SwitchComparator with a first-name order. Kinds
 * 8, 9 and 10 throw UnsupportedOperationException instead of comparing.
 */
package unnamed;

import com.valdera.zero.model.FirebaseComment;
import com.valdera.zero.model.FirebaseFriends;

import java.util.Comparator;
import java.util.Locale;
import kotlin.text.StringsKt;

/**
 * The comparator is raw, so compare takes Object and each kind casts its arguments itself;
 * elements of the wrong type fail with ClassCastException at that cast.
 */
public final class SwitchComparator implements Comparator {
    /** Selects which comparison {@link #compare} performs. */
    public final /* synthetic */ byte kind;
    /**
     * Its runtime type must match the cast in the selected kind's branch: SortComparator,
     * CommentComparator, String or SwitchComparator.
     */
    public final /* synthetic */ Object target;

    public /* synthetic */ SwitchComparator(Comparator comparator) {
        this.kind = (byte) 8;
        this.target = comparator;
    }

    /**
     * Nothing checks that kind and target agree here, so a mismatched pair fails only on the first
     * call to compare.
     */
    public SwitchComparator(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        byte kind = this.kind;
        Object target = this.target;
        // Only the byte value is matched, and the default branch takes every value not listed, so
        // bytes above 15 and negative bytes behave like kinds 11 to 15.
        switch (kind) {
            case 0: {
                SortComparator sortComparator = (SortComparator) target;
                // A non-zero delegate result is returned as is, so timestamps only order comments
                // the delegate treats as equal.
                int compare = sortComparator.compare(left, right);
                if (compare != 0) {
                    return compare;
                }
                // Kotlin's toLongOrNull yields null for text that is not a valid long, such as
                // "12a" or a number beyond the long range. That null becomes the fallback of 0
                // below.
                Long rightTimestamp = StringsKt.toLongOrNull(((FirebaseComment) right).getTimestamp());
                long fallback = 0;
                Long rightValue = Long.valueOf(rightTimestamp != null ? rightTimestamp.longValue() : fallback);
                Long leftTimestamp = StringsKt.toLongOrNull(((FirebaseComment) left).getTimestamp());
                // Comparing right to left reverses natural order, so newer timestamps sort first.
                // For left "200" and right "100", 100 compared to 200 is negative, so left comes
                // before right. A timestamp like "abc" counts as 0 and sorts after every positive
                // timestamp.
                return rightValue.compareTo(Long.valueOf(leftTimestamp != null ? leftTimestamp.longValue() : fallback));
            }
            // Kinds 1 through 4 repeat kind 0 exactly: the SortComparator delegate first, then the
            // newest-first timestamp tie-break.
            case 1: {
                SortComparator sortComparator = (SortComparator) target;
                int compare = sortComparator.compare(left, right);
                if (compare != 0) {
                    return compare;
                }
                Long rightTimestamp = StringsKt.toLongOrNull(((FirebaseComment) right).getTimestamp());
                long fallback = 0;
                Long rightValue = Long.valueOf(rightTimestamp != null ? rightTimestamp.longValue() : fallback);
                Long leftTimestamp = StringsKt.toLongOrNull(((FirebaseComment) left).getTimestamp());
                return rightValue.compareTo(Long.valueOf(leftTimestamp != null ? leftTimestamp.longValue() : fallback));
            }
            case 2: {
                SortComparator sortComparator = (SortComparator) target;
                int compare = sortComparator.compare(left, right);
                if (compare != 0) {
                    return compare;
                }
                Long rightTimestamp = StringsKt.toLongOrNull(((FirebaseComment) right).getTimestamp());
                long fallback = 0;
                Long rightValue = Long.valueOf(rightTimestamp != null ? rightTimestamp.longValue() : fallback);
                Long leftTimestamp = StringsKt.toLongOrNull(((FirebaseComment) left).getTimestamp());
                return rightValue.compareTo(Long.valueOf(leftTimestamp != null ? leftTimestamp.longValue() : fallback));
            }
            case 3: {
                SortComparator sortComparator = (SortComparator) target;
                int compare = sortComparator.compare(left, right);
                if (compare != 0) {
                    return compare;
                }
                Long rightTimestamp = StringsKt.toLongOrNull(((FirebaseComment) right).getTimestamp());
                long fallback = 0;
                Long rightValue = Long.valueOf(rightTimestamp != null ? rightTimestamp.longValue() : fallback);
                Long leftTimestamp = StringsKt.toLongOrNull(((FirebaseComment) left).getTimestamp());
                return rightValue.compareTo(Long.valueOf(leftTimestamp != null ? leftTimestamp.longValue() : fallback));
            }
            case 4: {
                SortComparator sortComparator = (SortComparator) target;
                int compare = sortComparator.compare(left, right);
                if (compare != 0) {
                    return compare;
                }
                Long rightTimestamp = StringsKt.toLongOrNull(((FirebaseComment) right).getTimestamp());
                long fallback = 0;
                Long rightValue = Long.valueOf(rightTimestamp != null ? rightTimestamp.longValue() : fallback);
                Long leftTimestamp = StringsKt.toLongOrNull(((FirebaseComment) left).getTimestamp());
                return rightValue.compareTo(Long.valueOf(leftTimestamp != null ? leftTimestamp.longValue() : fallback));
            }
            // Each friend counts as matching when its first name, surname or subdomain,
            // lowercased, contains the query. The contains calls pass false for ignoreCase, so the
            // query is not lowercased; any uppercase letter in it can never match.
            case 5: {
                FirebaseFriends rightFriend = (FirebaseFriends) right;
                // Locale.ROOT keeps lowercasing independent of the device locale, so "I" becomes
                // "i" even where the default locale would map it elsewhere.
                String rightFirstName = rightFriend.getFirstname().toLowerCase(Locale.ROOT);
                rightFirstName.getClass();
                String query = (String) target;
                // The checks short-circuit left to right, so surname is read only when the first
                // name fails and subdomain only when both names fail.
                Boolean rightMatches = Boolean.valueOf(StringsKt.contains(rightFirstName, query, false) || StringsKt.contains(rightFriend.getSurname().toLowerCase(Locale.ROOT), query, false) || StringsKt.contains(rightFriend.getSubDomain().toLowerCase(Locale.ROOT), query, false));
                FirebaseFriends leftFriend = (FirebaseFriends) left;
                String leftFirstName = leftFriend.getFirstname().toLowerCase(Locale.ROOT);
                leftFirstName.getClass();
                // Comparing right's result to left's puts matches first. If left matches and right
                // does not, false.compareTo(true) gives -1 and left sorts earlier. Friends with
                // the same match state compare as equal here, which kind 6 can break.
                return rightMatches.compareTo(Boolean.valueOf(StringsKt.contains(leftFirstName, query, false) || StringsKt.contains(leftFriend.getSurname().toLowerCase(Locale.ROOT), query, false) || StringsKt.contains(leftFriend.getSubDomain().toLowerCase(Locale.ROOT), query, false)));
            }
            // Runs the wrapped SwitchComparator first; only its ties reach the first-name order
            // below.
            case 6: {
                SwitchComparator switchComparator = (SwitchComparator) target;
                int compare = switchComparator.compare(left, right);
                if (compare != 0) {
                    return compare;
                }
                String leftFirstName = ((FirebaseFriends) left).getFirstname().toLowerCase(Locale.ROOT);
                leftFirstName.getClass();
                String rightFirstName = ((FirebaseFriends) right).getFirstname().toLowerCase(Locale.ROOT);
                rightFirstName.getClass();
                // String.compareTo orders by UTF-16 code units, ascending, so "anna" precedes
                // "bob". Because both names were lowercased with Locale.ROOT, "Bob" and "bob" tie.
                return leftFirstName.compareTo(rightFirstName);
            }
            // Same as kind 0: the SortComparator delegate, then newest timestamp first.
            case 7: {
                SortComparator sortComparator = (SortComparator) target;
                int compare = sortComparator.compare(left, right);
                if (compare != 0) {
                    return compare;
                }
                Long rightTimestamp = StringsKt.toLongOrNull(((FirebaseComment) right).getTimestamp());
                long fallback = 0;
                Long rightValue = Long.valueOf(rightTimestamp != null ? rightTimestamp.longValue() : fallback);
                Long leftTimestamp = StringsKt.toLongOrNull(((FirebaseComment) left).getTimestamp());
                return rightValue.compareTo(Long.valueOf(leftTimestamp != null ? leftTimestamp.longValue() : fallback));
            }
            case 8: {
                /*
                int compare = ((Comparator) target).compare(left, right);
                if (compare != 0) {
                    return compare;
                }
                return EntryKey.ORDER.compare(((KeyedEntry) left).key, ((KeyedEntry) right).key);
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 8
            }
            case 9: {
                /*
                int compare = ((SwitchComparator) target).compare(left, right);
                return compare == 0 ? Integer.valueOf(((KeyedEntry) left).index).compareTo(Integer.valueOf(((KeyedEntry) right).index)) : compare;
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 9
            }
            case 10: {
                /*
                int rankDifference = ((RankSource) target).rankOf(left) - ((RankSource) target).rankOf(right);
                return rankDifference == 0 ? left.getClass().getName().compareTo(right.getClass().getName()) : rankDifference;
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 10
            }
            // From here on the delegate is a CommentComparator. Ties still go to the same
            // timestamp order as kind 0, where unparsable timestamps count as 0.
            case 11: {
                CommentComparator commentComparator = (CommentComparator) target;
                int compare = commentComparator.compare(left, right);
                if (compare != 0) {
                    return compare;
                }
                // Timestamps are parsed anew on every comparison, so a sort of n comments may
                // parse each timestamp many times.
                Long rightTimestamp = StringsKt.toLongOrNull(((FirebaseComment) right).getTimestamp());
                long fallback = 0;
                Long rightValue = Long.valueOf(rightTimestamp != null ? rightTimestamp.longValue() : fallback);
                Long leftTimestamp = StringsKt.toLongOrNull(((FirebaseComment) left).getTimestamp());
                return rightValue.compareTo(Long.valueOf(leftTimestamp != null ? leftTimestamp.longValue() : fallback));
            }
            case 12: {
                CommentComparator commentComparator = (CommentComparator) target;
                int compare = commentComparator.compare(left, right);
                if (compare != 0) {
                    return compare;
                }
                Long rightTimestamp = StringsKt.toLongOrNull(((FirebaseComment) right).getTimestamp());
                long fallback = 0;
                Long rightValue = Long.valueOf(rightTimestamp != null ? rightTimestamp.longValue() : fallback);
                Long leftTimestamp = StringsKt.toLongOrNull(((FirebaseComment) left).getTimestamp());
                return rightValue.compareTo(Long.valueOf(leftTimestamp != null ? leftTimestamp.longValue() : fallback));
            }
            case 13: {
                CommentComparator commentComparator = (CommentComparator) target;
                int compare = commentComparator.compare(left, right);
                if (compare != 0) {
                    return compare;
                }
                Long rightTimestamp = StringsKt.toLongOrNull(((FirebaseComment) right).getTimestamp());
                long fallback = 0;
                Long rightValue = Long.valueOf(rightTimestamp != null ? rightTimestamp.longValue() : fallback);
                Long leftTimestamp = StringsKt.toLongOrNull(((FirebaseComment) left).getTimestamp());
                return rightValue.compareTo(Long.valueOf(leftTimestamp != null ? leftTimestamp.longValue() : fallback));
            }
            case 14: {
                CommentComparator commentComparator = (CommentComparator) target;
                int compare = commentComparator.compare(left, right);
                if (compare != 0) {
                    return compare;
                }
                Long rightTimestamp = StringsKt.toLongOrNull(((FirebaseComment) right).getTimestamp());
                long fallback = 0;
                Long rightValue = Long.valueOf(rightTimestamp != null ? rightTimestamp.longValue() : fallback);
                Long leftTimestamp = StringsKt.toLongOrNull(((FirebaseComment) left).getTimestamp());
                return rightValue.compareTo(Long.valueOf(leftTimestamp != null ? leftTimestamp.longValue() : fallback));
            }
            case 15: {
                CommentComparator commentComparator = (CommentComparator) target;
                int compare = commentComparator.compare(left, right);
                if (compare != 0) {
                    return compare;
                }
                Long rightTimestamp = StringsKt.toLongOrNull(((FirebaseComment) right).getTimestamp());
                long fallback = 0;
                Long rightValue = Long.valueOf(rightTimestamp != null ? rightTimestamp.longValue() : fallback);
                Long leftTimestamp = StringsKt.toLongOrNull(((FirebaseComment) left).getTimestamp());
                return rightValue.compareTo(Long.valueOf(leftTimestamp != null ? leftTimestamp.longValue() : fallback));
            }
            // Any byte with no explicit case, negative values included, lands here and compares
            // exactly like kinds 11 to 15.
            default: {
                CommentComparator commentComparator = (CommentComparator) target;
                int compare = commentComparator.compare(left, right);
                if (compare != 0) {
                    return compare;
                }
                Long rightTimestamp = StringsKt.toLongOrNull(((FirebaseComment) right).getTimestamp());
                long fallback = 0;
                Long rightValue = Long.valueOf(rightTimestamp != null ? rightTimestamp.longValue() : fallback);
                Long leftTimestamp = StringsKt.toLongOrNull(((FirebaseComment) left).getTimestamp());
                // As in every comment kind, a return of 0 means the delegate tied and both
                // timestamps parsed to the same value, or both failed to parse.
                return rightValue.compareTo(Long.valueOf(leftTimestamp != null ? leftTimestamp.longValue() : fallback));
            }
        }
    }
}
