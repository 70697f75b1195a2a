/*
 * Picks a transition for an image result. Results that are not a CoilDrawableResult, or whose
 * source is the memory cache, get a plain i24; all others get an se with the configured duration.
 * Equality and hashing depend only on the duration.
 */
package unnamed;

public final class FadeTransitionFactory implements p86 {
    public final int durationMillis;

    public FadeTransitionFactory(int durationMillis) {
        this.durationMillis = durationMillis;
        // Zero or negative durations are rejected; throw null ensures the constructor never
        // completes even if s returns.
        if (durationMillis <= 0) {
            CoroutineErrors.s("durationMillis must be > 0.");
            throw null;
        }
    }

    @Override
    public final y86 createAnimation(ln2 target, bn2 result) {
        if (!(result instanceof CoilDrawableResult)) {
            return new i24(target, result);
        }
        return ((CoilDrawableResult) result).c == ImageDataSource.MEMORY_CACHE ? new i24(target, result) : new se(target, result, this.durationMillis);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof FadeTransitionFactory) && this.durationMillis == ((FadeTransitionFactory) obj).durationMillis;
    }

    public final int hashCode() {
        // Boolean.hashCode(false) is 1237, so a duration of 100 hashes to 3100 + 1237 = 4337.
        return Boolean.hashCode(false) + (this.durationMillis * 31);
    }
}
