package unnamed;

/**
 * Wraps a ScopeContext: the constructor rejects null through getClass, a() returns the wrapped
 * source, and close passes the source and null to w31.m.
 */
public final class ScopedResource implements AutoCloseable, bz0 {
    public final ScopeContext source;

    public ScopedResource(ScopeContext source) {
        source.getClass();
        this.source = source;
    }

    @Override  // java.lang.AutoCloseable
    public final void close() {
        w31.m(this.source, null);
    }

    @Override
    public final ScopeContext a() {
        return this.source;
    }
}
