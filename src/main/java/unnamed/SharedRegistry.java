/*
 * Pairs a fixed DefaultCallback store with a NestedScopeFactory passed in by the caller. The lock
 * and listener set are static, so all instances share them.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class SharedRegistry {
    public final Callback2 store;
    public final NestedScopeFactory callback;
    public static final Object lock = new Object();
    public static final LinkedHashSet listeners = new LinkedHashSet();

    public SharedRegistry(NestedScopeFactory callback) {
        DefaultCallback local = DefaultCallback.INSTANCE;
        store = local;
        this.callback = callback;
    }
}
