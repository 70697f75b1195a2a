/*
 * Ring buffer whose capacity is set once and passed to the base.
 */
package unnamed;

public final class FixedCapacityBuffer extends RingBufferBase {
    public FixedCapacityBuffer(int capacity) {
        super(capacity);
    }
}
