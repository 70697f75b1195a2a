package unnamed;

/**
 * Holds either a flag for no deadline or an absolute System.nanoTime value; remainingNanos reads
 * both.
 */
public final class NanoDeadline {

    public boolean infinite;
    public long deadlineNanos;

    /**
     * The EXPIRED deadline is always overdue.
     */
    public static final NanoDeadline EXPIRED = new NanoDeadline(false, -Long.MAX_VALUE);

    public NanoDeadline(boolean infinite, long deadlineNanos) {
        this.infinite = infinite;
        this.deadlineNanos = deadlineNanos;
    }

    public NanoDeadline() {
    }

    /**
     * Nanoseconds left before the deadline expires, never negative.
     * Returns Long.MAX_VALUE if this deadline does not expire.
     */
    public long remainingNanos() {
        // Clamped at zero so an overdue deadline reads as no time left.
        if (infinite) {
            return Long.MAX_VALUE;
        }
        // The EXPIRED value is not relative to the nano clock, so it is never subtracted from it.
        return deadlineNanos == -Long.MAX_VALUE ? 0L : Math.max(0L, deadlineNanos - System.nanoTime());
    }
}
