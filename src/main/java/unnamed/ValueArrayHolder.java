/*
 * Stores an ln1 varargs array; an array passed directly is shared, not copied.
 */
package unnamed;

public final class ValueArrayHolder {
    public final ln1[] values;

    public ValueArrayHolder(ln1... values) {
        this.values = values;
    }
}
