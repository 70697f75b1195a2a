/*
 * Base for read-only lists. The index-based mutators throw UnsupportedOperationException.
 * Equality, hashing, searching, iteration and sublists are built on the subclass's size() and
 * iterators, using ReadOnlyIterator, ReadOnlyListIterator and ListWindow. equals accepts any List
 * and hashCode uses the List formula, so instances compare with other List implementations.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ReadOnlyList extends ReadOnlyCollection implements List {
    public ReadOnlyList() {
    }

    public final void add(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean addAll(int index, Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final Object remove(int index) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof List)) {
            return false;
        } else {
            Collection otherCollection = (Collection)other;
            // Checking sizes first lets the loop below advance both iterators in step without
            // either one running out early.
            if (this.size() != otherCollection.size()) {
                return false;
            } else {
                Iterator otherIterator = otherCollection.iterator();
                Iterator ownIterator = this.iterator();

                Object ownElement;
                Object otherElement;
                // The first unequal pair ends the loop and returns false, and exhausting this list
                // returns true, so two empty lists are equal.
                do {
                    if (!ownIterator.hasNext()) {
                        return true;
                    }

                    ownElement = ownIterator.next();
                    otherElement = otherIterator.next();
                } while(Comparisons.areEqual(ownElement, otherElement));

                return false;
            }
        }
    }

    public final int hashCode() {
        int hash = 1;

        Object element;
        // For elements a and b the hash is (31 + h(a)) * 31 + h(b); null counts as 0 and the empty
        // list hashes to 1.
        for(Iterator iterator = this.iterator(); iterator.hasNext(); hash = hash * 31 + (element != null ? element.hashCode() : 0)) {
            element = iterator.next();
        }

        return hash;
    }

    /**
     * Linear scan from the front using Comparisons.areEqual; it returns -1 when nothing matches.
     */
    public int indexOf(Object element) {
        int index = 0;
        Iterator iterator = this.iterator();

        while(iterator.hasNext()) {
            if (Comparisons.areEqual(iterator.next(), element)) {
                return index;
            }

            ++index;
        }

        return -1;
    }

    public Iterator iterator() {
        return (Iterator)(new ReadOnlyIterator(this, (byte) 0));
    }

    public int lastIndexOf(Object element) {
        ListIterator iterator = this.listIterator(this.size());

        // Scans backwards from the end. Once previous() returns the match, nextIndex() is that
        // element's position, so a match at index 2 gives 2.
        do {
            if (!iterator.hasPrevious()) {
                return -1;
            }
        } while(!Comparisons.areEqual(iterator.previous(), element));

        return iterator.nextIndex();
    }

    public ListIterator listIterator() {
        return (ListIterator)(new ReadOnlyListIterator(this, 0));
    }

    public List subList(int fromIndex, int toIndex) {
        return (List)(new ListWindow((List)this, fromIndex, toIndex));
    }

    public ListIterator listIterator(int index) {
        return (ListIterator)(new ReadOnlyListIterator(this, index));
    }

    public ReadOnlyList(int i) {
    }
}
