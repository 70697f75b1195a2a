/*
 * Reads and writes list fields of a message object directly at a memory offset through UnsafeUtil.
 * It can make such a field immutable, merge one message's list into another's, or fetch a mutable
 * list. The two static list factories are created once and shared by every caller.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class ListFieldHelper {
    public static final MutableListFieldSchema arrayListFactory = new MutableListFieldSchema();
    public static final ListFieldSchemaFull unmodifiableListFactory = new ListFieldSchemaFull();

    /**
     * Replaces the list at offset with a read-only form chosen by its type. A LazyList gives its
     * unmodifiable view, and an already-unmodifiable class is left alone. A NonBoxingCollection
     * IndexedList is frozen in place by clearing its mutable flag. Any other list is wrapped with
     * Collections.unmodifiableList. The field must hold a non-null list, since list.getClass() is
     * called on it.
     */
    public void makeImmutable(Object message, long offset) {
        List<?> list = (List<?>) UnsafeUtil.getObject(message, offset);
        List<?> immutableList;
        if (list instanceof LazyList) {
            immutableList = ((LazyList) list).unmodifiableView();
        } else if (MutableListFieldSchema.unmodifiableListClass.isAssignableFrom(list.getClass())) {
            return;
        } else {
            if (list instanceof NonBoxingCollection && list instanceof IndexedList) {
                // The same list object stays in the field, so no write-back is needed and the
                // method returns early.
                AbstractIndexedList arrayList = (AbstractIndexedList) (IndexedList<?>) list;
                if (arrayList.mutable) {
                    arrayList.mutable = false;
                }
                return;
            } else {
                immutableList = Collections.unmodifiableList(list);
            }
        }

        UnsafeUtil.putObject(message, offset, immutableList);
    }

    /**
     * The target list is fetched with a capacity hint equal to the source size. If both lists are
     * non-empty, the source is appended to the target. If the target is empty, the source's own
     * list object is stored into the target message. For example, target [a] and source [b, c]
     * give [a, b, c], and an empty target gets the very list that holds [b, c].
     */
    public <E> void mergeList(Object message, long field, Object fromMessage) {
        List<E> filteredList;
        List<E> sourceList = (List<E>) UnsafeUtil.getObject(fromMessage, field);
        List<E> targetList = MutableListFieldSchema.listAtWithCapacity(message, sourceList.size(), field);

        // Both sizes are read before addAll, so targetSize is the target's size before the merge.
        int targetSize = targetList.size();
        int sourceSize = sourceList.size();
        if (targetSize > 0 && sourceSize > 0) {
            targetList.addAll(sourceList);
        }

        if (targetSize > 0) {
            filteredList = targetList;
        } else {
            filteredList = sourceList;
        }

        UnsafeUtil.putObject(message, field, filteredList);
    }

    public List mutableListAt(Object message, long offset) {
        // Passes 10 as the capacity hint to listAtWithCapacity.
        return MutableListFieldSchema.listAtWithCapacity(message, 10, offset);
    }
}
