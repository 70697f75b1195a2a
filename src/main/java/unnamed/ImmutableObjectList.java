/*
 * Base class for read-only collections: every mutator throws UnsupportedOperationException.
 * Subclasses supply size and copyInto, and optionally a backing array with startOffset and
 * endOffset, which toArray uses to build arrays.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ImmutableObjectList extends AbstractCollection<Object> implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public int endOffset() {
        return 0;
    }

    public abstract int copyInto(Object[] objArr);

    public abstract Object[] internalArray();

    public int startOffset() {
        return 0;
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Spliterator<Object> spliterator() {
        return Spliterators.spliterator((Collection<?>) this, 1296);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        objArr.getClass();
        int size = size();
        // When the given array is too short and a backing array exists, the copy is taken straight
        // from startOffset to endOffset with the given array's runtime type. Otherwise a new array
        // of exactly size elements, with the same component type, is created and then filled by
        // copyInto.
        if (objArr.length < size) {
            Object[] internal = internalArray();
            if (internal != null) {
                return Arrays.copyOfRange(internal, startOffset(), endOffset(), objArr.getClass());
            }
            if (objArr.length != 0) {
                objArr = Arrays.copyOf(objArr, 0);
            }
            objArr = Arrays.copyOf(objArr, size);
        } else if (objArr.length > size) {
            objArr[size] = null;
        }
        copyInto(objArr);
        return objArr;
    }

    @Override
    public final Object[] toArray() {
        // With size above zero, the empty array forces the allocation path. With size 0, the
        // shared EMPTY_ARRAY itself is passed to copyInto and returned.
        return toArray(EMPTY_ARRAY);
    }
}
