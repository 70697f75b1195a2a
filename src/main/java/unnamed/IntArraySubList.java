/*
 * Integer list view over a half-open index range of an int array. Reads and set calls go straight
 * to the array, so changes show both in the array and in the view. Searches, hashing and equality
 * loop over the range without boxing each element. subList returns a narrower view over the same
 * array.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * Implementation of modifiable {@link List} wrapping a subrange of an
 * {@code int[]}.
 */
public final class IntArraySubList extends AbstractList<Integer> implements RandomAccess, Serializable {
    /** @serial */
    public final int[] array;

    /** @serial */
    public final int fromIndex;

    /** @serial */
    public final int toIndex;

    /**
     * toString and isEmpty treat the range as holding at least one element; subList never builds
     * an empty view.
     */
    public IntArraySubList(int fromIndex, int toIndex, int[] array) {
        this.array = array;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override public boolean contains(Object object) {
        if (object instanceof Integer) {
            int value = ((Integer) object).intValue();
            for (int ii = fromIndex; ii < toIndex; ii++) {
                if (array[ii] == value) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof IntArraySubList) {
            // Compare the two backing arrays element by element within their sub-ranges.
            IntArraySubList other = (IntArraySubList) object;
            // Sizes are compared first so the loop can index both ranges by the same offset.
            int size = size();
            if (other.size() != size) {
                return false;
            }

            for (int i = 0; i < size; i++) {
                if (array[fromIndex + i] != other.array[other.fromIndex + i]) {
                    return false;
                }
            }
            return true;
        }
        // If we can't take the fast-path, just do the default implementation.
        return super.equals(object);
    }

    @Override
    public Integer get(int index) {
        // The index is checked against the view size, then shifted by fromIndex: with fromIndex 2,
        // get(0) reads array[2].
        IndexPreconditions.checkElementIndex(index, size());
        return array[fromIndex + index];
    }

    @Override public int hashCode() {
        int hash = 1;
        // This is the same 31-based formula that List.hashCode applies to the boxed values,
        // because an Integer hashes to its own value. Equal lists of other classes therefore hash
        // alike.
        for (int ii = fromIndex; ii < toIndex; ii++) {
            hash = hash * 31 + array[ii];
        }
        return hash;
    }

    @Override public int indexOf(Object object) {
        if (object instanceof Integer) {
            int value = ((Integer) object).intValue();
            for (int ii = fromIndex; ii < toIndex; ii++) {
                if (array[ii] == value) {
                    // Positions are relative to the view: with fromIndex 3, a match at array[5]
                    // gives 2.
                    return ii - fromIndex;
                }
            }
        }
        return -1;
    }

    @Override public boolean isEmpty() {
        return false;
    }

    @Override public int lastIndexOf(Object object) {
        if (object instanceof Integer) {
            int value = ((Integer) object).intValue();
            for (int ii = toIndex - 1; ii >= fromIndex; ii--) {
                if (array[ii] == value) {
                    return ii - fromIndex;
                }
            }
        }
        return -1;
    }

    @Override public Integer set(int index, Integer newValue) {
        IndexPreconditions.checkElementIndex(index, size());
        int oldValue = array[fromIndex + index];
        // A null newValue fails on unboxing, so the array stays unchanged.
        array[fromIndex + index] = newValue;
        return oldValue;
    }

    @Override
    public int size() {
        return toIndex - fromIndex;
    }

    @Override public List<Integer> subList(int fromIndex, int toIndex) {
        IndexPreconditions.checkPositionIndexes(fromIndex, toIndex, size());
        if (fromIndex == toIndex) {
            return Collections.emptyList();
        }
        // Bounds are relative to this view and are shifted by this.fromIndex. For example,
        // subList(1, 3) of a view starting at 4 covers array[5] and array[6].
        return new IntArraySubList(fromIndex + this.fromIndex, toIndex + this.fromIndex, array);
    }

    @Override public String toString() {
        // The initial capacity allows about five characters per element.
        StringBuilder builder = new StringBuilder(size() * 5);
        builder.append('[').append(array[fromIndex]);
        for (int ii = fromIndex + 1; ii < toIndex; ii++) {
            builder.append(", ").append(array[ii]);
        }
        return builder.append(']').toString();
    }
}
