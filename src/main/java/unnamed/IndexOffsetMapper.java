/*
 * Turns an int index into an offset and passes the result through the wrapped mapper, cast to
 * Integer. The kind picks one of four formulas. Each formula takes the high 32 bits of
 * clock.midpoint(packed index, reference). Cases 0 and 1 use the clock's current offset as the
 * reference. The other cases use a packed size looked up through the clock's timeline.
 */
package unnamed;

public final class IndexOffsetMapper extends BaseFunction implements Callback2 {
    public final byte kind;
    public final ClockOffset clock;
    public final Callback2 mapper;

    public IndexOffsetMapper(ClockOffset clock, Callback2 mapper, byte kind) {
        super(1);
        this.kind = kind;
        this.clock = clock;
        this.mapper = mapper;
    }

    /**
     * Same fields as the other constructor, with the first two parameters in the other order.
     */
    public IndexOffsetMapper(Callback2 mapper, ClockOffset clock, byte kind) {
        super(1);
        this.kind = kind;
        this.mapper = mapper;
        this.clock = clock;
    }

    // The index is packed into both 32-bit halves of a long before it is mapped.
    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        long size = 0;
        Callback2 mapper = this.mapper;
        ClockOffset clock = this.clock;
        switch (kind) {
            case 0: {
                int value = ((Number) obj).intValue();
                // Case 0 returns the high half of the current offset minus the midpoint's high
                // half.
                int offset = (int) (clock.currentOffset() >> 32);
                return (Integer) mapper.invoke(Integer.valueOf(offset - ((int) (clock.midpoint(((long) value & 0xffffffffL) | ((long) value << 32), clock.currentOffset()) >> 32))));
            }
            case 1: {
                int value = ((Number) obj).intValue();
                // Case 1 returns the negated midpoint high half minus the index, so a high half of
                // 10 at index 3 gives -13.
                return (Integer) mapper.invoke(Integer.valueOf((-((int) (clock.midpoint(((long) value & 0xffffffffL) | ((long) value << 32), clock.currentOffset()) >> 32))) - value));
            }
            case 2: {
                int value = ((Number) obj).intValue();
                // If the lookup returns null, size stays 0 for this call, and the midpoint is
                // taken against 0.
                ValueHolder valueHolder = (ValueHolder) clock.timeline.lookup(clock.source.state.getValue());
                if (valueHolder != null) {
                    size = ((PackedSize) valueHolder.getValue()).packed;
                }
                // Case 2 negates the midpoint high half and subtracts the index, like case 1 but
                // against the looked-up size.
                return (Integer) mapper.invoke(Integer.valueOf((-((int) (clock.midpoint(((long) value & 0xffffffffL) | ((long) value << 32), size) >> 32))) - value));
            }
            default: {
                int value = ((Number) obj).intValue();
                ValueHolder valueHolder = (ValueHolder) clock.timeline.lookup(clock.source.state.getValue());
                if (valueHolder != null) {
                    size = ((PackedSize) valueHolder.getValue()).packed;
                }
                // The default case adds the size's high half instead of subtracting the index:
                // midpoint high 10 and size high 40 give 30.
                return (Integer) mapper.invoke(Integer.valueOf((-((int) (clock.midpoint(((long) value & 0xffffffffL) | ((long) value << 32), size) >> 32))) + ((int) (size >> 32))));
            }
        }
    }
}
