/*
 * Shares an application Context across threads through a volatile field, with a copy-on-write set
 * of listeners.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextHolder3 {
    public volatile Context appContext;
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
}
