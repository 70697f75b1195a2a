/*
 * Dispatcher that tracks handlers and listeners in insertion-ordered sets and forwards them to a
 * bz3 queue. register puts a handler at the front of the queue's e deque and binds it to this
 * dispatcher. submit and addListener pass listeners to queue.a with a priority of -1, 0 or 1.
 * beginDispatch runs only while the queue's g is 0; it takes the next handler and records the
 * listener on the queue.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class EventDispatcher2 {
    public final TaggedDispatcher host;
    public final bz3 queue;
    public final LinkedHashSet handlers;
    public final LinkedHashSet listeners;

    public EventDispatcher2(TaggedDispatcher tag) {
        this.host = tag;
        this.queue = new bz3();
        new LinkedHashSet();
        this.handlers = new LinkedHashSet();
        this.listeners = new LinkedHashSet();
    }

    public static void register(EventDispatcher2 dispatcher, ScopedJob event) {
        dispatcher.getClass();
        event.getClass();
        // The set makes repeat registration a no-op. A handler whose c is already set goes to
        // Preconditions4.v instead of the queue, but it stays in handlers.
        if (dispatcher.handlers.add(event)) {
            bz3 queue = dispatcher.queue;
            if (event.c == null) {
                queue.e.addFirst(event);
                event.c = dispatcher;
                queue.b();
                return;
            }
            Preconditions4.v(event, "' is already registered with a dispatcher", "Handler '");
        }
    }

    public final void submit(az3 listener) {
        if (this.listeners.add(listener)) {
            this.queue.a(this, listener, -1);
        }
    }

    public final void addListener(d64 sink, int priority) {
        // Only priorities 0 and 1 are accepted; any other value, e.g. 2, goes to
        // CoroutineErrors.t. submit uses -1 directly.
        if (priority == 1 || priority == 0) {
            if (this.listeners.add(sink)) {
                this.queue.a(this, sink, priority);
            }
        } else {
            CoroutineErrors.t(StringFormat2.k(priority, "Unsupported priority value: "));
        }
    }

    public final void beginDispatch(az3 listener, vy3 dispatchFn) {
        bz3 queue = this.queue;
        // This method sets g to -1, so a second call returns without effect until something resets
        // g.
        if (queue.g != 0) {
            return;
        }
        ScopedJob next = queue.c(-1);
        queue.f = next;
        queue.g = -1;
        queue.h = listener;
        // With a null dispatchFn the state is still recorded, but nothing is handed to the next
        // handler or to queue.a.i.
        if (dispatchFn != null) {
            if (next != null) {
                next.d(dispatchFn);
            }
            queue.a.i(null, new dz3(dispatchFn));
        }
    }
}
