/*
 * Base for random numbers whose instances share one static source, chosen once when the class
 * loads. ThreadLocalRandomSource is used when the SDK level is unknown or at least 34, and
 * LegacyRandomEngine otherwise. nextIntRange maps raw bits into [from, until) without modulo bias.
 */
package unnamed;

public abstract class RandomBase {
    public static final RandomSourceBase source;

    static {
        Integer version = BuildVersion.sdkInt;
        source = (version == null || version.intValue() >= 34) ? new ThreadLocalRandomSource() : new LegacyRandomEngine();
    }

    public RandomBase() {}

    public RandomBase(int i) {}

    public int nextBits(int bitCount) {
        return source.nextBits(bitCount);
    }

    public int nextInt() {
        return source.nextBits(32);
    }

    public int nextIntBounded(int bound) {
        return source.nextIntBounded(bound);
    }

    public int nextIntRange(int from, int until) {
        int random;
        if (until <= from) {
            Preconditions4.throwIllegalArgument("Random range is empty: [", from, ", ", until, ").");
            return 0;
        }
        int n = until - from;
        boolean rounds = n > 0;
        // n is positive unless until minus from overflows. n equal to MIN_VALUE means exactly 2^31
        // values, which the power-of-two path covers with 31 bits.
        if (rounds || n == Integer.MIN_VALUE) {
            if ((-n & n) == n) {
                // Power-of-two range: take the needed number of bits directly
                random = nextBits(31 - Integer.numberOfLeadingZeros(n));
            } else {
                int nextInt2;
                do {
                    // Rejection sampling: a 31-bit draw is reduced mod n and drawn again when it
                    // falls in the last partial block, which shows as the sum overflowing
                    // negative. For n = 3, draws below 2147483646 are accepted.
                    nextInt2 = nextInt() >>> 1;
                    random = nextInt2 % n;
                } while ((n - 1) + (nextInt2 - random) < 0);
            }
            return from + random;
        }
        // Range does not fit in an int: draw until the value falls inside it
        do {
            random = nextInt();
        } while (from > random || random >= until);
        return random;
    }
}
