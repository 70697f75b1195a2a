/*
 * A lock-free token counter scaled by 1000: it starts full at targetFps * 1000, and each
 * tryConsume removes 1000 while the count is above 0.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public final class TokenBucket {
    public final AtomicInteger tokens;
    public final int refillRate;
    public final int capacity;
    public final int threshold;

    public TokenBucket(float targetFps, float maxFps) {
        tokens = new AtomicInteger();
        refillRate = (int) (maxFps * 1000);
        capacity = (int) (targetFps * 1000);
        threshold = capacity / 2;
        tokens.set(capacity);
    }

    /**
     * Retries the compare-and-set until it wins, and clamps the count at 0. It returns whether the
     * new count is still above half of capacity. For example, with capacity 3000 and threshold
     * 1500, successive calls leave 2000 (true), 1000 (false) and 0 (false).
     */
    public final boolean tryConsume() {
        do {
            int new_count;

            int i = tokens.get();
            if (i == 0)
                return false;
            new_count = i - 1000;
            if (tokens.compareAndSet(i, Math.max(new_count, 0)))
                return new_count > threshold;
        } while (true);
    }

    /**
     * Compares only the configured capacity and refillRate, and ignores the current token count.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof TokenBucket))
            return false;
        TokenBucket that = (TokenBucket) object;
        return capacity == that.capacity && refillRate == that.refillRate;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{capacity, refillRate});
    }
}
