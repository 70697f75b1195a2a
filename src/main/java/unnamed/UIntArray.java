/*
 * Read-only Collection view over an int array of unsigned values, exposed as UInt elements.
 * Membership checks unwrap each UInt to its raw int data and search the array, size and emptiness
 * come straight from the array length, and every mutator throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class UIntArray implements Collection, MutableMapEntry {
    /**
     * The constructor keeps the caller's array itself rather than a copy, so outside writes to it
     * show through this view.
     */
    public final int[] storage;

    public UIntArray(int[] storage) {
        this.storage = storage;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object obj) {
        // Anything that is not a UInt, null included, is reported as absent.
        return (obj instanceof UInt) && UArraysKt.contains(this.storage, ((UInt) obj).data);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        collection.getClass();
        // An empty argument is contained trivially; otherwise a single non-UInt or missing element
        // makes the whole check false.
        if (collection.isEmpty()) {
            return true;
        }
        for (Object obj : collection) {
            if (!(obj instanceof UInt) || !UArraysKt.contains(this.storage, ((UInt) obj).data)) {
                return false;
            }
        }
        return true;
    }

    // Storage arrays are compared by reference.
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof UIntArray) && this.storage.equals(((UIntArray) obj).storage);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.storage);
    }

    @Override
    public final boolean isEmpty() {
        return storage.length == 0;
    }

    @Override
    public final Iterator iterator() {
        return new UIntArrayIterator(this.storage, (byte) 4);
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return storage.length;
    }

    @Override
    public final Object[] toArray() {
        return Dispatcher2.toArray(this);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        objArr.getClass();
        return Dispatcher2.toArray(this, objArr);
    }

    @Override
    public final String toString() {
        // Prints the raw signed int contents, so an element holding 4294967295 as unsigned appears
        // as -1.
        return "UIntArray(storage=" + Arrays.toString(this.storage) + ")";
    }
}
