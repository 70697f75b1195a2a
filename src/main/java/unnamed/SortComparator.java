package unnamed;

import com.google.android.gms.common.api.Scope;
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.FirebaseComment;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.model.FirebaseJobVacanciesData;

import java.lang.reflect.Constructor;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

/**
 * Each kind below casts both arguments to one fixed type, so a comparator must only sort elements
 * of the type its case expects. Any other element type throws ClassCastException.
 */
public final class SortComparator implements Comparator {
    public final byte kind;

    public SortComparator(byte kind) {
        this.kind = kind;
    }

    // Attached nodes first, then by the depth of the first differing focus ancestor.
    public static final SortComparator ANCESTOR_ORDER = new SortComparator((byte) 0);

    // Sort boundaries by their top-left corner, then their bottom right corner.
    public static final SortComparator BOUNDS_ASC = new SortComparator((byte) 1);

    // Modifiers order, highest z-order to lowest.
    public static final SortComparator Z_ORDER = new SortComparator((byte) 2);

    // Sort boundaries by their top-right corner, then their bottom left corner.
    public static final SortComparator BOUNDS_DESC = new SortComparator((byte) 3);

    // Sort pairs by the top edge of their bounds, then by the bottom edge.
    public static final SortComparator SCROLL_X_ORDER = new SortComparator((byte) 4);

    // Sort `Scope` by their names.
    public static final SortComparator SCOPE_NAME_ORDER = new SortComparator((byte) 5);

    @Override
    public final int compare(Object o1, Object o2) {
        // Kind 28 and every value not listed fall through to the Map.Entry integer-key order at
        // the end.
        switch (this.kind) {
            case 0: {
                /*
                Node a = (Node) o1;
                Node b = (Node) o2;
                // Unattached nodes sort after attached ones, and two unattached nodes compare
                // equal.
                if (!AnimationFactory.isAttachedNode(a)) {
                    if (AnimationFactory.isAttachedNode(b)) {
                        return 1;
                    }
                    return 0;
                }
                if (!AnimationFactory.isAttachedNode(b)) {
                    return -1;
                }
                FocusModifier thisFocus = NodeAccess.findFocusModifier(a);
                FocusModifier thatFocus = NodeAccess.findFocusModifier(b);
                // The same focus modifier on both sides, including both null, ends the comparison
                // before any ancestor walk.
                if (Intrinsics.areEqual(thisFocus, thatFocus)) {
                    return 0;
                }

                // Ancestor chains are built root first by inserting each parent at the front.
                int thisSize = 0;

                // Each ancestor is inserted at index 0 by shifting the entries right, so the root
                // ends up first. Capacity doubles when full, for example 16 to 32 on the 17th
                // ancestor.
                Object[] thisList = new FocusModifier[16];
                for (FocusModifier focusModifier = thisFocus; focusModifier != null; focusModifier = focusModifier.parent()) {
                    int newSize = thisSize + 1;
                    if (thisList.length < newSize) {
                        int length = thisList.length;
                        Object[] grown = new Object[Math.max(newSize, length * 2)];
                        System.arraycopy(thisList, 0, grown, 0, length);
                        thisList = grown;
                    }
                    if (thisSize != 0) {
                        System.arraycopy(thisList, 0, thisList, 1, thisSize);
                    }
                    thisList[0] = focusModifier;
                    thisSize++;
                }

                int thatSize = 0;
                Object[] thatList = new FocusModifier[16];
                for (FocusModifier focusModifier = thatFocus; focusModifier != null; focusModifier = focusModifier.parent()) {
                    int newSize = thatSize + 1;
                    if (thatList.length < newSize) {
                        int length = thatList.length;
                        Object[] grown = new Object[Math.max(newSize, length * 2)];
                        System.arraycopy(thatList, 0, grown, 0, length);
                        thatList = grown;
                    }
                    if (thatSize != 0) {
                        System.arraycopy(thatList, 0, thatList, 1, thatSize);
                    }
                    thatList[0] = focusModifier;
                    thatSize++;
                }

                // This is the last index both chains have. A null focus on one side gives a size
                // of 0, so common is -1 and the loop is skipped.
                int common = Math.min(thisSize - 1, thatSize - 1);
                if (common >= 0) {
                    // The first index where the chains differ decides the order, by depth. Running
                    // out of the shorter chain with no difference falls through to Check.fail.
                    for (int i = 0; i <= common; ) {
                        if (!Intrinsics.areEqual(thisList[i], thatList[i])) {
                            return Intrinsics.compareInts(((FocusModifier) thisList[i]).depth(), ((FocusModifier) thatList[i]).depth());
                        } else if (i == common) {
                            break;
                        } else {
                            i++;
                        }
                    }
                }
                Check.fail("Could not find a common ancestor between the two FocusModifiers.");
                return 0;
                */
                throw new UnsupportedOperationException(); // Compose internals, not on the class path; nothing constructs kind 0
            }
            case 1: {
                /*
                int compare;
                BoundsProvider thisB = (BoundsProvider) o1;
                BoundsProvider thatB = (BoundsProvider) o2;
                Cursor2 thisRect = thisB.bounds();
                Cursor2 thatRect = thatB.bounds();
                // Keys in order are left, top, bottom, right, all ascending. Float.compare puts
                // NaN after every number and -0.0 before 0.0.
                compare = Float.compare(thisRect.left, thatRect.left);
                if (compare == 0) {
                    compare = Float.compare(thisRect.top, thatRect.top);
                    if (compare == 0) {
                        compare = Float.compare(thisRect.bottom, thatRect.bottom);
                        if (compare == 0) {
                            compare = Float.compare(thisRect.right, thatRect.right);
                        }
                    }
                }
                return compare;
                */
                throw new UnsupportedOperationException(); // Compose internals, not on the class path; nothing constructs kind 1
            }
            case 2: {
                /*
                int compare;
                FocusModifier thisFocus = (FocusModifier) o1;
                FocusModifier thatFocus = (FocusModifier) o2;
                // The arguments are swapped, so a higher zOrder sorts first. Equal zOrders are
                // split by hashCode, and equal hashes give 0.
                compare = Intrinsics.compareInts(thatFocus.zOrder, thisFocus.zOrder);
                if (compare == 0) {
                    compare = Intrinsics.compareInts(thisFocus.hashCode(), thatFocus.hashCode());
                }
                return compare;
                */
                throw new UnsupportedOperationException(); // Compose internals, not on the class path; nothing constructs kind 2
            }
            case 3: {
                /*
                int compare;
                BoundsProvider thisB = (BoundsProvider) o1;
                BoundsProvider thatB = (BoundsProvider) o2;
                Cursor2 thisRect = thisB.bounds();
                Cursor2 thatRect = thatB.bounds();
                // Right and left are compared with the arguments swapped, so they sort descending.
                // Top and bottom sort ascending.
                compare = Float.compare(thatRect.right, thisRect.right);
                if (compare == 0) {
                    compare = Float.compare(thisRect.top, thatRect.top);
                    if (compare == 0) {
                        compare = Float.compare(thisRect.bottom, thatRect.bottom);
                        if (compare == 0) {
                            compare = Float.compare(thatRect.left, thisRect.left);
                        }
                    }
                }
                return compare;
                */
                throw new UnsupportedOperationException(); // Compose internals, not on the class path; nothing constructs kind 3
            }
            case 4: {
                /*
                int compare;
                Pair thisPair = (Pair) o1;
                Pair thatPair = (Pair) o2;
                // Only the vertical extent of the Cursor2 key counts, so pairs on the same row
                // compare equal.
                compare = Float.compare(((Cursor2) thisPair.getFirst()).top, ((Cursor2) thatPair.getFirst()).top);
                if (compare == 0) {
                    compare = Float.compare(((Cursor2) thisPair.getFirst()).bottom, ((Cursor2) thatPair.getFirst()).bottom);
                }
                return compare;
                */
                throw new UnsupportedOperationException(); // Compose internals, not on the class path; nothing constructs kind 4
            }
            case 5: {
                /*
                Scope s1 = (Scope) o1;
                Scope s2 = (Scope) o2;
                return s1.b.compareTo(s2.b);
                */
                throw new UnsupportedOperationException(); // Play services internals, not on the class path; nothing constructs kind 5
            }
            case 6: {
                /*
                return Integer.valueOf(((Range) o1).start).compareTo(((Range) o2).start);
                */
                throw new UnsupportedOperationException(); // Compose (AnnotatedString range) internals, not on the class path; nothing constructs kind 6
            }
            case 7: 
                /*
                return Integer.valueOf(((Range) o1).start).compareTo(((Range) o2).start);
                */
                throw new UnsupportedOperationException(); // Compose (AnnotatedString range) internals, not on the class path; nothing constructs kind 7
            case 8: {
                // The arguments are swapped, so pinned comments come first. Comments with equal
                // pinned status return 0, which keeps their incoming order under a stable sort.
                return Boolean.valueOf(((FirebaseComment) o2).isPinned()).compareTo(((FirebaseComment) o1).isPinned());
            }
            case 9: {
                /*
                int compare;
                FocusModifier thisFocus = (FocusModifier) o1;
                FocusModifier thatFocus = (FocusModifier) o2;
                // This is the ascending mirror of kind 2, with the same hashCode tie-break.
                compare = Intrinsics.compareInts(thisFocus.zOrder, thatFocus.zOrder);
                if (compare == 0) {
                    compare = Intrinsics.compareInts(thisFocus.hashCode(), thatFocus.hashCode());
                }
                return compare;
                */
                throw new UnsupportedOperationException(); // Compose internals, not on the class path; nothing constructs kind 9
            }
            case 10: {
                // Constructors with more parameters sort first.
                return Integer.valueOf(((Constructor) o2).getParameterTypes().length).compareTo(((Constructor) o1).getParameterTypes().length);
            }
            case 11: {
                // The highest daily budget sorts first. Double.compareTo ranks NaN above every
                // number, so NaN budgets lead.
                Double valueOf = Double.valueOf(((BasePublication) o2).getDailyBudget());
                return valueOf.compareTo(((BasePublication) o1).getDailyBudget());
            }
            case 12: {
                return Boolean.valueOf(((FirebaseComment) o2).isPinned()).compareTo(((FirebaseComment) o1).isPinned());
            }
            case 13: {
                return Boolean.valueOf(((FirebaseComment) o2).isPinned()).compareTo(((FirebaseComment) o1).isPinned());
            }
            case 14:
                return Boolean.valueOf(((FirebaseComment) o2).isPinned()).compareTo(((FirebaseComment) o1).isPinned());
            case 15: {
                return Boolean.valueOf(((FirebaseComment) o2).isPinned()).compareTo(((FirebaseComment) o1).isPinned());
            }
            case 16: {
                String firstname1 = ((FirebaseFriends) o1).getFirstname();
                // Lower-casing with Locale.ROOT keeps the order the same on every device locale,
                // so "Ann" and "ann" compare equal. A null first name throws.
                Locale locale = Locale.ROOT;
                String lowerCase1 = firstname1.toLowerCase(locale);
                String lowerCase2 = ((FirebaseFriends) o2).getFirstname().toLowerCase(locale);
                return lowerCase1.compareTo(lowerCase2);
            }
            case 17: {
                /*
                ItemEntry thisItem = (ItemEntry) o1;
                ItemEntry thatItem = (ItemEntry) o2;
                // Items with a view come first, then pinned items, then higher priority, then
                // lower index.
                if ((thisItem.view == null) != (thatItem.view == null)) {
                    return thisItem.view == null ? 1 : -1;
                }
                if (thisItem.pinned != thatItem.pinned) {
                    return thisItem.pinned ? -1 : 1;
                }
                int compare = thatItem.priority - thisItem.priority;
                if (compare != 0) {
                    return compare;
                }
                compare = thisItem.index - thatItem.index;
                return compare != 0 ? compare : 0;
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 17
            }
            case 18: {
                /*
                Metric u1 = (Metric) o1;
                Metric u2 = (Metric) o2;
                return Double.valueOf(u2.value).compareTo(u1.value);
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 18
            }
            case 19: {
                /*
                Charset c1 = (Charset) o1;
                Charset c2 = (Charset) o2;
                CharBuffer buffer = CharsetSupport.buffer;
                String obj1 = c1.name();
                String obj2 = c2.name();
                // String.compareTo is case-sensitive, so names differing only in case are ordered
                // by their char values.
                return obj1.compareTo(obj2);
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 19
            }
            case 20: {
                /*
                // The arguments are taken in reverse, so larger Float values sort first.
                Pair thisPair = (Pair) o2;
                Pair thatPair = (Pair) o1;
                return Delay.compareValues((Float) thisPair.getSecond(), (Float) thatPair.getSecond());
                */
                throw new UnsupportedOperationException(); // Compose internals, not on the class path; nothing constructs kind 20
            }
            case 21: {
                /*
                ProbeTarget p1 = (ProbeTarget) o1;
                ProbeTarget p2 = (ProbeTarget) o2;
                int p1Utility = 3;
                int p2Utility = 3;

                ((ApplicationProbe) p1).getClass();
                ClassLoader classLoader = ApplicationProbe.class.getClassLoader();
                try {
                    // Passing false as the second argument loads the class without running its
                    // static initialisers. A target scores 8 when the class resolves and 3
                    // otherwise.
                    Class.forName("android.app.Application", false, classLoader);
                    p1Utility = 8;
                } catch (Exception ignored) {
                }

                ((ApplicationProbe) p2).getClass();
                classLoader = ApplicationProbe.class.getClassLoader();
                try {
                    Class.forName("android.app.Application", false, classLoader);
                    p2Utility = 8;
                } catch (Exception ignored) {
                }

                return p1Utility - p2Utility;
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 21
            }
            case 22: {
                return Boolean.valueOf(((FirebaseComment) o2).isPinned()).compareTo(((FirebaseComment) o1).isPinned());
            }
            case 23: {
                /*
                OrderedValue o1Ordered = (OrderedValue) o1;
                OrderedValue o2Ordered = (OrderedValue) o2;
                // A higher rank sorts first.
                Integer valueOf = Integer.valueOf(o2Ordered.rank);
                return valueOf.compareTo(o1Ordered.rank);
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 23
            }
            case 24: {
                /*
                SolverVariable o1Var = (SolverVariable) o1;
                SolverVariable o2Var = (SolverVariable) o2;
                // A lower rank sorts first.
                return o1Var.rank - o2Var.rank;
                */
                throw new UnsupportedOperationException(); // ConstraintLayout internals, not on the class path; nothing constructs kind 24
            }
            case 25: {
                FirebaseJobVacanciesData o2Data = (FirebaseJobVacanciesData) o2;
                Long publishDate = o2Data.getPublishDate();
                // A missing publish date counts as 0, so undated vacancies sort after dated ones.
                // The newest vacancies come first.
                long longValue = publishDate != null ? publishDate.longValue() : 0L;
                Long publishDate1 = ((FirebaseJobVacanciesData) o1).getPublishDate();
                long longValue2 = publishDate1 != null ? publishDate1.longValue() : 0L;
                Long valueOf = Long.valueOf(longValue);
                return valueOf.compareTo(longValue2);
            }
            case 26: {
                /*
                Placeholder o2Placeholder = (Placeholder) o2;
                // getClass() throws NullPointerException on a null element. The comparison itself
                // always returns 0.
                o2Placeholder.getClass();

                Placeholder o1Placeholder = (Placeholder) o1;
                o1Placeholder.getClass();

                Integer valueOf = 2;
                return valueOf.compareTo(valueOf);
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 26
            }
            case 27: {
                /*
                throw HashUtils.unsupported(o2);
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 27
            }
            case 28:
                // Entries are ordered ascending by their Integer key.
                /*
                return Delay.compareValues((Integer) ((Map.Entry) o1).getKey(), (Integer) ((Map.Entry) o2).getKey());
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 28
            default:
                /*
                return Delay.compareValues((Integer) ((Map.Entry) o1).getKey(), (Integer) ((Map.Entry) o2).getKey());
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind (default)
        }
    }

}
