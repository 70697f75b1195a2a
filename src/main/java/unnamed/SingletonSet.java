/*
 * Immutable one-element set. Membership, hashing, iteration, array copying and text all come from
 * the single stored element.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonSet extends FixedSet {
    public final transient Object element;

    public SingletonSet(Object element) {
        // Null is rejected up front, because contains, hashCode and toString all dereference the
        // element.
        element.getClass();
        this.element = element;
    }

    @Override
    public final ByteUtils createList() {
        return ByteUtils.singleton(this.element);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        // Membership is decided by the element's equals alone.
        return this.element.equals(obj);
    }

    @Override
    public final int copyIntoArray(int offset, Object[] array) {
        // Writes at offset and returns the next free index: offset 3 fills array[3] and returns 4,
        // and the caller must provide the room.
        array[offset] = this.element;
        return offset + 1;
    }

    public final int hashCode() {
        // This matches the Set rule that the hash is the sum of element hashes.
        return this.element.hashCode();
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return typedIterator();
    }

    @Override
    public final boolean isPartialView() {
        // The set stands alone rather than being a view over a larger collection.
        return false;
    }

    @Override
    public final BaseIterator typedIterator() {
        return new SingleValueIterator(this.element);
    }

    @Override // java.util.Collection
    public final int size() {
        return 1;
    }

    public final String toString() {
        // An element printing as a gives "[a]".
        return "[" + this.element.toString() + ']';
    }
}
