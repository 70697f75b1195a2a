/*
 * Keeps one value fixed at construction and leaves four abstract operations to subclasses, three
 * of which take an argument named continuation.
 */
package unnamed;

public abstract class ValueAdapter implements bz0 {
    public final Object value;

    public ValueAdapter(Object obj) {
        this.value = obj;
    }

    public abstract Object transform(Object obj, mw0 continuation);

    public abstract Object fetchValue();

    public abstract Object readFrom(kw0 continuation);

    public abstract Object writeTo(kw0 continuation, Object value);
}
