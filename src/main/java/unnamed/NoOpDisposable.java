/*
 * Implements Disposable2 with a dispose method that does nothing at all.
 */
package unnamed;

public final class NoOpDisposable implements Disposable2 {
    @Override
    public final void dispose() {
    }
}
