/*
 * Two-argument function that casts its value to a float and passes the target, the filters and
 * that float to NodeOwner.transform.
 */
package unnamed;

public final class SpecTransformFunction extends u13 implements u82 {
    public final byte kind;
    public final ListenerEntry[] filters;

    @Override
    public final Object invoke(Object target, Object value) {
        int kind = this.kind;
        ListenerEntry[] filters = this.filters;
        switch (kind) {
            // Kind 0 passes true as the flag, and every other kind passes false.
            case 0:
                return NodeOwner.transform((SpecTarget) target, true, filters, ((Number) value).floatValue());
            default:
                return NodeOwner.transform((SpecTarget) target, false, filters, ((Number) value).floatValue());
        }
    }

    public SpecTransformFunction(ListenerEntry[] listenerEntries, byte kind) {
        super(2);
        this.kind = kind;
        this.filters = listenerEntries;
    }
}
