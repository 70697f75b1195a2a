/*
 * Pairs a listener callback with the Handler it runs on, plus a mutable dirty flag.
 */
package unnamed;

import android.os.Handler;

public final class HandlerCallbackPair {
    public final ListenerCallback callback;
    public final Handler handler;
    public boolean dirty;

    public HandlerCallbackPair(Handler handler, ListenerCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }
}
