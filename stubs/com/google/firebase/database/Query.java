// Stand-in for Firebase Realtime Database (not served here): ordered, filtered and limited reads of a location,
// evaluated on the in-memory tree, with listeners that fire again on later writes.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.List;
import java.util.Objects;

/**
 * The only constraints here are orderByChild, orderByKey, startAfter(String), equalTo(String) and
 * limitToFirst; the SDK's orderByValue, orderByPriority, startAt, endAt, endBefore, limitToLast,
 * keepSynced and the non-String bound forms are absent.
 */
public class Query {
    final RealtimeStore store;
    final List<String> path;
    final Spec spec;
    final FirebaseDatabase database;

    Query(FirebaseDatabase database, RealtimeStore store, List<String> path, Spec spec) {
        this.database = database;
        this.store = store;
        this.path = path;
        this.spec = spec;
    }

    // ------------------------------------------------------------------------------------------- listeners

    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        store.addValueListener(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        store.addValueListener(this, listener, true);
    }

    @NonNull
    public ChildEventListener addChildEventListener(@NonNull ChildEventListener listener) {
        store.addChildListener(this, listener);
        return listener;
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        store.remove(this, listener);
    }

    public void removeEventListener(@NonNull ChildEventListener listener) {
        store.remove(this, listener);
    }

    /** Reads the data once; the task completes with the query's current snapshot. */
    @NonNull
    public Task<DataSnapshot> get() {
        // The task is already complete when returned, read straight from the in-memory tree,
        // unlike the SDK's get(), which completes later from the server or its cache.
        TaskCompletionSource<DataSnapshot> source = new TaskCompletionSource<>();
        source.setResult(new DataSnapshot(getRef(), RealtimeStore.select(store.read(path), spec)));
        return source.getTask();
    }

    // ------------------------------------------------------------------------------------------- constraints

    @NonNull
    public Query orderByChild(@NonNull String path) {
        // Only these reserved names are rejected here; the SDK also validates the path string and
        // throws on '.', '#', '$', '[' or ']', which this stub passes on to parsePath.
        if (path.equals("$key") || path.equals(".key") || path.equals("$value") || path.equals(".value")
                || path.equals("$priority") || path.equals(".priority")) {
            throw new IllegalArgumentException("Can't use '" + path + "' as path, please use the appropriate method");
        }
        Spec s = spec.copy();
        s.requireNoOrder();
        s.order = Spec.CHILD;
        s.childPath = RealtimeStore.parsePath(path);
        return new Query(database, store, this.path, s);
    }

    @NonNull
    public Query orderByKey() {
        Spec s = spec.copy();
        s.requireNoOrder();
        s.order = Spec.KEY;
        return new Query(database, store, path, s);
    }

    @NonNull
    public Query startAfter(@NonNull String value) {
        return bound(true, value, null, true);
    }

    @NonNull
    public Query equalTo(@NonNull String value) {
        Spec s = spec.copy();
        if (s.start != null || s.end != null) {
            throw new IllegalArgumentException("Can't call equalTo() and startAt()/endAt() combined");
        }
        Query q = new Query(database, store, path, s);
        return q.bound(true, value, null, false).bound(false, value, null, false);
    }

    @NonNull
    public Query limitToFirst(int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer!");
        }
        Spec s = spec.copy();
        if (s.limit != null) {
            throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
        }
        s.limit = limit;
        s.limitFromFirst = true;
        return new Query(database, store, path, s);
    }

    private Query bound(boolean start, Object value, String key, boolean exclusive) {
        Spec s = spec.copy();
        if (start ? s.start != null : s.end != null) {
            throw new IllegalArgumentException(start ? "Can't call startAt() or equalTo() multiple times"
                    : "Can't call endAt() or equalTo() multiple times");
        }
        Spec.Bound b = new Spec.Bound(value instanceof Number ? ((Number) value).doubleValue() : value, key, exclusive);
        if (start) {
            s.start = b;
        } else {
            s.end = b;
        }
        return new Query(database, store, path, s);
    }

    @NonNull
    public DatabaseReference getRef() {
        return new DatabaseReference(database, store, path);
    }

    boolean sameAs(Query other) {
        return store == other.store && path.equals(other.path) && spec.equals(other.spec);
    }

    // ------------------------------------------------------------------------------------------- spec

    /** What a query asks for: an index, optional start and end bounds, an optional limit. */
    static final class Spec {
        static final int PRIORITY = 0;
        static final int KEY = 1;
        static final int CHILD = 2;

        int order = PRIORITY;
        List<String> childPath;
        Bound start;
        Bound end;
        Integer limit;
        boolean limitFromFirst;
        private boolean ordered;

        static final class Bound {
            final Object value;
            final String key;
            final boolean exclusive;

            Bound(Object value, String key, boolean exclusive) {
                this.value = value;
                this.key = key;
                this.exclusive = exclusive;
            }

            @Override
            public boolean equals(Object o) {
                return o instanceof Bound && Objects.equals(value, ((Bound) o).value)
                        && Objects.equals(key, ((Bound) o).key) && exclusive == ((Bound) o).exclusive;
            }

            @Override
            public int hashCode() {
                return Objects.hash(value, key, exclusive);
            }
        }

        Spec copy() {
            Spec s = new Spec();
            s.order = order;
            s.childPath = childPath;
            s.start = start;
            s.end = end;
            s.limit = limit;
            s.limitFromFirst = limitFromFirst;
            s.ordered = ordered;
            return s;
        }

        void requireNoOrder() {
            if (ordered) {
                throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
            }
            ordered = true;
        }

        boolean constrained() {
            return order != PRIORITY || start != null || end != null || limit != null;
        }

        Object indexValue(String key, Object node) {
            switch (order) {
                case KEY:
                    return key;
                case CHILD:
                    return RealtimeStore.nodeAt(node, childPath, 0);
                // This stub keeps no priorities, so under the default order every child's index
                // value is null and bounds compare against null, whereas the SDK orders by each
                // child's stored priority.
                default:
                    return null;
            }
        }

        int compare(Object a, Object b) {
            if (order == KEY) {
                return RealtimeStore.KEY_ORDER.compare((String) a, (String) b);
            }
            int ra = rank(a);
            int rb = rank(b);
            if (ra != rb) {
                return Integer.compare(ra, rb);
            }
            if (a instanceof Number) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            if (a instanceof String) {
                return ((String) a).compareTo((String) b);
            }
            return 0;
        }

        private static int rank(Object v) {
            if (v == null) {
                return 0;
            }
            if (v instanceof Boolean) {
                return (Boolean) v ? 2 : 1;
            }
            if (v instanceof Number) {
                return 3;
            }
            if (v instanceof String) {
                return 4;
            }
            return 5;
        }

        boolean inRange(String key, Object node) {
            Object idx = indexValue(key, node);
            if (start != null) {
                int c = compare(idx, start.value);
                if (c == 0 && start.key != null) {
                    c = RealtimeStore.KEY_ORDER.compare(key, start.key);
                }
                if (c < 0 || (c == 0 && start.exclusive)) {
                    return false;
                }
            }
            if (end != null) {
                int c = compare(idx, end.value);
                if (c == 0 && end.key != null) {
                    c = RealtimeStore.KEY_ORDER.compare(key, end.key);
                }
                if (c > 0 || (c == 0 && end.exclusive)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Spec)) {
                return false;
            }
            Spec s = (Spec) o;
            return order == s.order && Objects.equals(childPath, s.childPath) && Objects.equals(start, s.start)
                    && Objects.equals(end, s.end) && Objects.equals(limit, s.limit)
                    && limitFromFirst == s.limitFromFirst;
        }

        @Override
        public int hashCode() {
            return Objects.hash(order, childPath, start, end, limit, limitFromFirst);
        }
    }

}
