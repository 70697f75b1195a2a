/*
 * Wraps a CodecProvider so its value is computed once and then reused, with double-checked locking
 * on the volatile instance field.
 */
package unnamed;

public final class ScopedProvider implements CodecProvider {
    public static final Object UNINITIALIZED = new Object();
    public volatile CodecProvider delegate;
    public volatile Object instance;

    public static CodecProvider of(CodecProvider delegate) {
        // An already scoped provider is returned as it is, so wrapping twice adds no layer.
        if (delegate instanceof ScopedProvider) {
            return delegate;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.delegate = delegate;
        return scopedProvider;
    }

    @Override
    public final Object get() {
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                Object obj3 = this.instance;
                // If delegate.get re-enters this method on the same thread, the reentrant lock
                // lets the inner call store a value first, and the outer call throws if its own
                // result differs. The delegate is dropped after success so it can be collected.
                if (obj3 == obj2) {
                    Object obj4 = this.delegate.get();
                    Object obj5 = this.instance;
                    if (obj5 != obj2 && obj5 != obj4) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj5 + " & " + obj4 + ". This is likely due to a circular dependency.");
                    }
                    this.instance = obj4;
                    this.delegate = null;
                    obj3 = obj4;
                }
                obj = obj3;
            }
        }
        return obj;
    }
}
