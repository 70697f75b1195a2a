/*
 * A java.util.List over one of two backing stores chosen by kind: 0 means MultiValueList and any
 * other value means ObjectArrayList. Every method switches on kind, casts the delegate and works
 * on its elements array and size directly or calls its own methods. Iterators, list iterators and
 * sub-lists are wrappers around this list that carry a byte matching the kind (0 for kind 0, 1
 * otherwise), so they follow the same backing store. Reads check indexes against the logical size,
 * so array slots beyond size are never exposed.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class WrappedList implements List, ry2 {
    public final byte kind;
    public final Object delegate;

    public WrappedList(Object delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void add(int index, Object element) {
        switch (this.kind) {
            default: {
                ((ObjectArrayList) this.delegate).insert(index, element);
                return;
            }
            case 0:
        }
        MultiValueList list = (MultiValueList) this.delegate;
        // Insertion allows index == size, which appends; anything outside 0..size goes to
        // throwIndexOutOfBounds.
        if (index >= 0 && index <= list.size) {
            int newSize = list.size + 1;
            Object[] elements = list.elements;
            if (elements.length < newSize) {
                // The array grows only when its length is below the new size; elements is read
                // again afterwards because grow can install a different array.
                list.grow(newSize, elements);
            }
            elements = list.elements;
            int size = list.size;
            if (size != index) {
                // The tail from index to size moves one slot right. Example: size 3 and insert at
                // 1 moves slots 1 and 2 to 2 and 3, the new element goes into slot 1, and size
                // becomes 4.
                kp.V(elements, index + 1, elements, index, size);
            }
            elements[index] = element;
            ++list.size;
            return;
        }
        list.throwIndexOutOfBounds(index);
        throw null;
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        switch (this.kind) {
            default: {
                boolean changed = ((ObjectArrayList) this.delegate).insertAll(index, collection);
                return changed;
            }
            case 0:
        }
        MultiValueList list = (MultiValueList) this.delegate;
        if (index >= 0 && index <= list.size) {
            // An empty collection returns false and leaves the array and size unchanged.
            boolean empty = collection.isEmpty();
            boolean changed = false;
            if (!empty) {
                int oldSize = list.size;
                int newSize = collection.size() + oldSize;
                Object[] elements = list.elements;
                if (elements.length < newSize) {
                    list.grow(newSize, elements);
                }
                elements = list.elements;
                if (index != list.size) {
                    // The tail moves right by the collection's size. Example: size 2 and inserting
                    // 3 items at 0 moves slots 0 and 1 to 3 and 4, then slots 0 to 2 are filled.
                    kp.V(elements, collection.size() + index, elements, index, list.size);
                }
                int offset = 0;
                Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextOffset = offset + 1;
                    if (offset >= 0) {
                        // Items are written in iteration order at index plus a running offset.
                        elements[offset + index] = next;
                        offset = nextOffset;
                        continue;
                    }
                    wj0.Y();
                    throw null;
                }
                // Size is increased once, after every item has been written.
                list.size = collection.size() + list.size;
                changed = true;
            }
            return changed;
        }
        list.throwIndexOutOfBounds(index);
        throw null;
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            default: {
                ((ObjectArrayList) this.delegate).clear();
                return;
            }
            case 0:
        }
        ((MultiValueList) this.delegate).clear();
    }

    @Override
    public final boolean contains(Object element) {
        switch (this.kind) {
            default: {
                return ((ObjectArrayList) this.delegate).contains(element);
            }
            case 0:
        }
        MultiValueList list = (MultiValueList) this.delegate;
        return list.indexOf(element) >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        switch (this.kind) {
            default: {
                ObjectArrayList list = (ObjectArrayList) this.delegate;
                boolean result = true;
                for (Object element : collection) {
                    result = list.contains(element);
                    // The loop stops at the first missing element; an empty collection leaves
                    // result true.
                    if (!result) break;
                }
                return result;
            }
            case 0:
        }
        MultiValueList list = (MultiValueList) this.delegate;
        boolean result = true;
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Same rule for kind 0: true only if every element is found, and true for an empty
            // collection.
            if (list.indexOf(element) >= 0) continue;
            result = false;
            break;
        }
        return result;
    }

    @Override
    public final Object get(int index) {
        switch (this.kind) {
            default: {
                // The index is checked against the logical size first, because the raw array can
                // be longer than size.
                ObjectArrayListIndices.checkElementIndex(index, this);
                Object element = ((ObjectArrayList) this.delegate).elements[index];
                return element;
            }
            case 0:
        }
        EmptyMultiValueList.checkElementIndex(index, this);
        Object element = ((MultiValueList) this.delegate).get(index);
        return element;
    }

    @Override
    public final int indexOf(Object element) {
        switch (this.kind) {
            default: {
                return ((ObjectArrayList) this.delegate).indexOf(element);
            }
            case 0:
        }
        MultiValueList list = (MultiValueList) this.delegate;
        int index = list.indexOf(element);
        return index;
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            default: {
                // Kind 1 tests the size field directly; kind 0 asks the delegate.
                if (((ObjectArrayList) this.delegate).size == 0) {
                    return true;
                }
                return false;
            }
            case 0:
        }
        MultiValueList list = (MultiValueList) this.delegate;
        boolean empty = list.isEmpty();
        return empty;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            default: {
                WrappedListIterator wrappedListIterator = new WrappedListIterator(this, 0, (byte) 1);
                return wrappedListIterator;
            }
            case 0:
        }
        WrappedListIterator wrappedListIterator = new WrappedListIterator(this, 0, (byte) 0);
        return wrappedListIterator;
    }

    @Override
    public final int lastIndexOf(Object element) {
        switch (this.kind) {
            default: {
                ObjectArrayList list = (ObjectArrayList) this.delegate;
                Object[] elements = list.elements;
                // Scans backwards from the last element, so the highest matching index is found
                // first; -1 means no match.
                for (int index = list.size - 1; index >= 0; --index) {
                    if (Intrinsics.areEqual(element, elements[index])) {
                        return index;
                    }
                }
                return -1;
            }
            case 0:
        }
        MultiValueList list = (MultiValueList) this.delegate;
        Object[] elements = list.elements;
        int index = list.size;
        // Null is matched by identity, and other values by equals on the element being searched
        // for.
        if (element == null) {
            while (-1 < --index) {
                if (elements[index] == null) {
                    return index;
                }
            }
        } else {
            while (-1 < --index) {
                if (element.equals(elements[index])) {
                    return index;
                }
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        switch (this.kind) {
            default: {
                WrappedListIterator wrappedListIterator = new WrappedListIterator(this, 0, (byte) 1);
                return wrappedListIterator;
            }
            case 0:
        }
        WrappedListIterator wrappedListIterator = new WrappedListIterator(this, 0, (byte) 0);
        return wrappedListIterator;
    }

    @Override
    public final Object remove(int index) {
        switch (this.kind) {
            default: {
                ObjectArrayListIndices.checkElementIndex(index, this);
                Object removed = ((ObjectArrayList) this.delegate).removeAt(index);
                return removed;
            }
            case 0:
        }
        EmptyMultiValueList.checkElementIndex(index, this);
        Object removed = ((MultiValueList) this.delegate).removeAt(index);
        return removed;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        switch (this.kind) {
            default: {
                int unchanged = 1;
                ObjectArrayList list = (ObjectArrayList) this.delegate;
                boolean empty = collection.isEmpty();
                if (!empty) {
                    int sizeBefore = list.size;
                    Iterator iterator = collection.iterator();
                    while (iterator.hasNext()) {
                        // Each element of the argument is passed to the delegate's remove(Object)
                        // in turn.
                        list.remove(iterator.next());
                    }
                    if (sizeBefore != list.size) {
                        unchanged = 0;
                    }
                    // The result depends only on whether the size changed, not on how many
                    // removals succeeded.
                    return unchanged == 0;
                }
                return false;
            }
            case 0:
        }
        MultiValueList list = (MultiValueList) this.delegate;
        Iterable iterable = (Iterable) collection;
        int sizeBefore = list.size;
        for (Object element : iterable) {
            list.remove(element);
        }
        int sizeAfter = list.size;
        boolean unchanged = sizeBefore == sizeAfter;
        // Kind 0 has no shortcut for an empty collection; with nothing removed the sizes stay
        // equal and the result is false.
        return unchanged ^ true;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        switch (this.kind) {
            default: {
                int changed = 0;
                ObjectArrayList list = (ObjectArrayList) this.delegate;
                int sizeBefore = list.size;
                // The loop runs from the end so that removeAt only shifts slots that have already
                // been visited and none are skipped.
                for (int i = sizeBefore - 1; -1 < i; --i) {
                    boolean keep = collection.contains(list.elements[i]);
                    if (keep) continue;
                    list.removeAt(i);
                }
                if (sizeBefore != list.size) {
                    changed = 1;
                }
                return changed != 0;
            }
            case 0:
        }
        MultiValueList list = (MultiValueList) this.delegate;
        int sizeBefore = list.size;
        Object[] elements = list.elements;
        // Same backward pass for kind 0, reading the elements array taken before the loop; the
        // result is true when the size dropped.
        for (int i = sizeBefore - 1; -1 < i; --i) {
            if (collection.contains(elements[i])) continue;
            list.removeAt(i);
        }
        int sizeAfter = list.size;
        boolean changed = sizeBefore != sizeAfter;
        return changed;
    }

    @Override
    public final Object set(int index, Object element) {
        switch (this.kind) {
            default: {
                ObjectArrayListIndices.checkElementIndex(index, this);
                Object[] elements = ((ObjectArrayList) this.delegate).elements;
                Object previous = elements[index];
                // Writes straight into the array after the bounds check and returns the value that
                // was replaced.
                elements[index] = element;
                return previous;
            }
            case 0:
        }
        EmptyMultiValueList.checkElementIndex(index, this);
        Object previous = ((MultiValueList) this.delegate).set(index, element);
        return previous;
    }

    @Override
    public final int size() {
        switch (this.kind) {
            default: {
                return ((ObjectArrayList) this.delegate).size;
            }
            case 0:
        }
        return ((MultiValueList) this.delegate).size;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        switch (this.kind) {
            default: {
                // Both bounds are checked against this list's size before the view is created, and
                // the view keeps the same kind.
                ObjectArrayListIndices.checkRangeIndexes(this, fromIndex, toIndex);
                WrappedSubList wrappedSubList = new WrappedSubList(this, fromIndex, toIndex, (byte) 1);
                return wrappedSubList;
            }
            case 0:
        }
        EmptyMultiValueList.checkRangeIndexes(this, fromIndex, toIndex);
        WrappedSubList wrappedSubList = new WrappedSubList(this, fromIndex, toIndex, (byte) 0);
        return wrappedSubList;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        switch (this.kind) {
            default: {
                // Both kinds build the array the same way, through lb2 with this list as the
                // source.
                return lb2.X(this, array);
            }
            case 0:
        }
        return lb2.X(this, array);
    }

    @Override
    public final Object[] toArray() {
        switch (this.kind) {
            default: {
                return lb2.W(this);
            }
            case 0:
        }
        return lb2.W(this);
    }

    @Override
    public final ListIterator listIterator(int index) {
        switch (this.kind) {
            default: {
                // The iterator starts at the given position and uses this list's kind.
                WrappedListIterator wrappedListIterator = new WrappedListIterator(this, index, (byte) 1);
                return wrappedListIterator;
            }
            case 0:
        }
        WrappedListIterator wrappedListIterator = new WrappedListIterator(this, index, (byte) 0);
        return wrappedListIterator;
    }

    @Override
    public final boolean remove(Object element) {
        switch (this.kind) {
            default: {
                boolean removed = ((ObjectArrayList) this.delegate).remove(element);
                return removed;
            }
            case 0:
        }
        MultiValueList list = (MultiValueList) this.delegate;
        boolean removed = list.remove(element);
        return removed;
    }

    @Override
    public final boolean add(Object element) {
        switch (this.kind) {
            default: {
                ((ObjectArrayList) this.delegate).add(element);
                return true;
            }
            case 0:
        }
        ((MultiValueList) this.delegate).add(element);
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        switch (this.kind) {
            default: {
                ObjectArrayList list = (ObjectArrayList) this.delegate;
                // Kind 1 appends by inserting at the current size, so the result follows
                // insertAll.
                boolean changed = list.insertAll(list.size, collection);
                return changed;
            }
            case 0:
        }
        MultiValueList list = (MultiValueList) this.delegate;
        Iterable iterable = (Iterable) collection;
        int sizeBefore = list.size;
        for (Object element : iterable) {
            // Kind 0 adds items one at a time and reports a change only when the size grew.
            list.add(element);
        }
        boolean changed = sizeBefore != list.size;
        return changed;
    }
}
