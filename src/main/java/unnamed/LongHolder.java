/*
 * Holds a mutable long that starts at Long.MIN_VALUE, or at zero with the int constructor.
 */
package unnamed;

public final class LongHolder {
    public long lastTimestamp;

    public LongHolder() {
        this.lastTimestamp = Long.MIN_VALUE;
    }

    public LongHolder(int ignored) {
    }
}
