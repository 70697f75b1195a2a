/*
 * Immutable value key holding nine final fields: five numbers and four object references. equals
 * and hashCode both use all nine, so two keys built from the same values act as one map or set
 * key. A static initializer runs once, when the class is first initialized and before any instance
 * exists.
 */
package unnamed;

import java.util.Arrays;

public final class EmailKey {
    public final Object apiKey;
    public final int priority;
    public final int phase;
    public final Metadata host;
    public final Object user;
    public final int port;
    public final long email;
    public final long scheduler;
    public final int version;

    static {
        // Runs once per class loader, on first use of the class; the arguments are passed exactly
        // as written.
        KeyTable.register(0, 1, 2, 3, 4);
        KeyCodec.encode(5);
        KeyCodec.encode(6);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class comparison rejects null and any other type; the class is final, so only
        // EmailKey instances get past it.
        if (o != null && EmailKey.class == o.getClass()) {
            EmailKey other = (EmailKey) o;
            // The six primitive fields are compared with == first, so mismatches end cheaply. The
            // three reference fields go through EqualityUtils.areEqual.
            if (this.phase == other.phase && this.port == other.port && this.email == other.email
                    && this.scheduler == other.scheduler && this.version == other.version
                    && this.priority == other.priority && EqualityUtils.areEqual(this.host, other.host)
                    && EqualityUtils.areEqual(this.user, other.user) && EqualityUtils.areEqual(this.apiKey, other.apiKey)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same nine fields that equals compares, so equal keys always get equal hashes.
        // The field order differs from equals, which does not matter. Arrays.hashCode hashes a
        // null element as 0.
        return Arrays.hashCode(new Object[]{this.user, Integer.valueOf(this.phase), this.host, this.apiKey, Integer.valueOf(this.port), Long.valueOf(this.email), Long.valueOf(this.scheduler), Integer.valueOf(this.version), Integer.valueOf(this.priority)});
    }

    /**
     * The parameter order is not the field declaration order: callers pass user first, then phase,
     * host, apiKey, port, email, scheduler, version, priority.
     */
    public EmailKey(Object user, int phase, Metadata host, Object apiKey, int port, long email, long scheduler, int version, int priority) {
        this.user = user;
        this.phase = phase;
        this.host = host;
        this.apiKey = apiKey;
        this.port = port;
        this.email = email;
        this.scheduler = scheduler;
        this.version = version;
        this.priority = priority;
    }
}
