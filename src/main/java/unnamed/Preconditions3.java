package unnamed;

public abstract class Preconditions3 {

    /**
     * Throws an {@link IllegalStateException} with the given message.
     */
    public static final void fail(String message) {
        // Never returns normally, so code after a call is unreachable.
        throw new IllegalStateException(message);
    }
}
