/*
 * Wraps the throwable a task ended with, together with a handled flag kept as 0 or 1 in a volatile
 * int. The static block looks up that field's memory offset through the unsafe holder, so the
 * field can be read and written directly by offset.
 */
package unnamed;

public class CompletedExceptionally {
    public static final long handledFieldOffset;
    public final Throwable cause;

    // Looked up by name to obtain its field offset.
    private volatile int _handled$volatile;

    static {
        try {
            // The field is found by its exact name, so renaming it breaks this lookup; any failure
            // goes through rethrow and makes class initialization fail with the original
            // throwable.
            handledFieldOffset = UnsafeHolder.unsafe.objectFieldOffset(CompletedExceptionally.class.getDeclaredField("_handled$volatile"));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public CompletedExceptionally(Throwable th, boolean handled) {
        this.cause = th;
        this._handled$volatile = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return new StringBuilder(getClass().getSimpleName()).append('[').append(this.cause).append(']').toString();
    }

    /**
     * Casting to the type variable lets a checked throwable escape without being declared; the
     * return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
