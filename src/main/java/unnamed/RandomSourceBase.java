/*
 * Random source backed by the calling thread's ThreadLocalRandom.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public abstract class RandomSourceBase extends RandomBase {
    public final int nextBits(int bitCount) {
        // Keeps the top bitCount bits, so 8 yields 0..255. For bitCount 0 the mask is 0, and the
        // result is 0 even though the 32-bit shift leaves the value whole.
        return this.random().nextInt() >>> 32 - bitCount & -bitCount >> 31;
    }

    public final int nextInt() {
        return this.random().nextInt();
    }

    public final int nextIntBounded(int bound) {
        return this.random().nextInt(bound);
    }

    public Random random() {
        return ThreadLocalRandom.current();
    }

    public RandomSourceBase() {
        super(0);
    }
}
