/*
 * Wraps a px3 in an is0 task whose l() calls source.c() and then ends by throwing ys, so l() never
 * returns normally.
 */
package unnamed;

public final class CancelOnlyTask extends is0 {
    public final px3 source;

    public CancelOnlyTask(px3 source) {
        this.source = source;
    }

    @Override
    public final void l() {
        try {
            source.c();
            throw new ys();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Uses generic erasure to rethrow any Throwable, checked ones included, without wrapping it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
