/*
 * Closing sends md6.a with trySend into a channel created by w31.b(0, 7, null).
 */
package unnamed;

public final class ClosableChannel implements ComposeLazyState {
    public final CompletionCallback channel = w31.b(0, 7, null);

    @Override
    public final void close() {
        this.channel.trySend(md6.a);
    }
}
