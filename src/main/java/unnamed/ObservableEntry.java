/*
 * Stores one registration as an owner, a key, a holder and a kind byte, and undoes it in dispose
 * by branching on the kind. Kind 0 removes the key from an ElementCollection and from a
 * ClockOffset's timeline. Kind 1 removes a lifecycle observer and clears any ViewStateUpdater kept
 * in a Holder. Every other kind, such as 2 or -1, restores a CacheMap entry from a CacheValue
 * snapshot.
 */
package unnamed;

import java.util.Map;

public final class ObservableEntry implements Disposable {

    public final byte kind;
    public final Object owner, key, holder;

    public ObservableEntry(final Object obj1, final Object obj2, final Object obj3, final byte type) {
        this.kind = type;
        this.owner = obj1;
        this.key = obj2;
        this.holder = obj3;
    }

    @Override
    public final void dispose() {
        final byte kind = this.kind;
        final Object holder = this.holder;
        final Object key = this.key;
        final Object owner = this.owner;
        // Each branch casts owner, key and holder to the types its kind needs, so an object of the
        // wrong type for the kind fails here with ClassCastException.
        switch (kind) {
            case 0: {
                final ElementCollection entry = (ElementCollection) owner;
                // The key is removed from both the collection and the clock offset's timeline, so
                // neither keeps it after disposal.
                entry.remove(key);
                ((ClockOffset) holder).timeline.remove(key);
                break;
            }
            case 1: {
                final LifecycleHost2 vm = (LifecycleHost2) owner;
                vm.getLifecycle().removeObserver((LifecycleObserverRef) key);
                ViewStateUpdater state = (ViewStateUpdater) ((Holder) holder).value;
                // The holder may hold null, in which case there is no state to clear.
                if (state != null) {
                    state.clearState();
                }
                break;
            }
            default: {
                final CacheMap cache = (CacheMap) owner;
                final Object trackedObj = cache.values.remove(key);
                final CacheValue expectedObj = (CacheValue) holder;
                // The identity test (==, not equals) updates the entries map only when the removed
                // value is the same instance stored at construction; otherwise the entries map is
                // left as it was.
                if (trackedObj == expectedObj) {
                    final Map cacheMap = cache.entries;
                    final Map entries = expectedObj.toMap();
                    // An empty snapshot removes the key instead of storing an empty map under it.
                    if (entries.isEmpty()) {
                        cacheMap.remove(key);
                    } else {
                        cacheMap.put(key, entries);
                    }
                }
                break;
            }
        }
    }
}
