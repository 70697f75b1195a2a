// Stand-in for Firebase Realtime Database (not served here): the JSON tree of one database, kept in memory for
// the run, with its listeners. Not part of the real API; the public classes of this package work through it.
package com.google.firebase.database;

import com.google.firebase.standin.ClassMapper;
import com.google.firebase.standin.FirebaseStandIns;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;

/**
 * Nodes are immutable: a branch is a TreeMap (never empty, children in the database's key order), a leaf is a
 * String, Long, Double or Boolean, and an absent node is null. A write builds new branches along its path, so a
 * snapshot handed out earlier never changes.
 */
final class RealtimeStore {

    static final ClassMapper MAPPER = new ClassMapper(
            new ClassMapper.Flavor(null, IgnoreExtraProperties.class, null, false, "RepoOperation"), null);

    /** Integer-like keys first, by value; then the other keys in string order. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) {
            int c = Integer.compare(ia, ib);
            return c != 0 ? c : Integer.compare(a.length(), b.length());
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    };

    private static final Map<String, RealtimeStore> STORES = new HashMap<>();

    static {
        FirebaseStandIns.onReset(() -> {
            synchronized (STORES) {
                for (RealtimeStore s : STORES.values()) {
                    s.root = null;
                    s.registrations.clear();
                    s.onDisconnect.clear();
                }
            }
        });
    }

    static RealtimeStore forUrl(String url) {
        synchronized (STORES) {
            RealtimeStore s = STORES.get(url);
            if (s == null) {
                s = new RealtimeStore();
                STORES.put(url, s);
            }
            return s;
        }
    }

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    /** Writes the server would make when this client's connection drops; the connection never drops here. */
    final List<Runnable> onDisconnect = new ArrayList<>();

    // ------------------------------------------------------------------------------------------- paths

    static List<String> parsePath(String path) {
        List<String> out = new ArrayList<>();
        for (String part : path.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            for (char c : part.toCharArray()) {
                if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c < 32 || c == 127) {
                    throw new DatabaseException("Invalid Firebase Database path: " + path
                            + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
                }
            }
            out.add(part);
        }
        return out;
    }

    static List<String> append(List<String> base, String childPath) {
        List<String> out = new ArrayList<>(base);
        out.addAll(parsePath(childPath));
        return out;
    }

    private static Integer intKey(String k) {
        if (k.isEmpty() || k.length() > 11) {
            return null;
        }
        try {
            if (k.length() > 1 && (k.charAt(0) == '0' || k.startsWith("-0"))) {
                return null;
            }
            if (k.equals("-")) {
                return null;
            }
            long v = Long.parseLong(k);
            return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? (int) v : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------------------------------- nodes

    @SuppressWarnings("unchecked")
    static Object childOf(Object node, String key) {
        return node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
    }

    static Object nodeAt(Object node, List<String> path, int from) {
        for (int i = from; i < path.size() && node != null; i++) {
            node = childOf(node, path.get(i));
        }
        return node;
    }

    /** A copy of node with value (already normalized) at path; branches left empty disappear. */
    @SuppressWarnings("unchecked")
    static Object withValue(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            copy.putAll((Map<String, Object>) node);
        }
        Object child = withValue(copy.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            copy.remove(path.get(i));
        } else {
            copy.put(path.get(i), child);
        }
        return copy.isEmpty() ? null : copy;
    }

    /** The app's value (model object, map, list, number...) as a node; server values resolved now. */
    static Object normalize(Object appValue) {
        Object serialized;
        try {
            serialized = MAPPER.serialize(appValue);
        } catch (ClassMapper.MappingException e) {
            throw new DatabaseException(e.getMessage(), e);
        }
        return toNode(serialized, System.currentTimeMillis());
    }

    @SuppressWarnings("unchecked")
    private static Object toNode(Object v, long now) {
        if (v instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) v;
            if (m.size() == 1 && m.containsKey(".sv")) {
                Object sv = m.get(".sv");
                // The timestamp comes from this client's clock at the moment of the write, while
                // the real server stamps its own time. Any other server value, such as an
                // increment, throws here although the SDK supports it.
                if ("timestamp".equals(sv)) {
                    return now;
                }
                throw new DatabaseException("Unsupported server value: " + sv);
            }
            TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<String, Object> e : m.entrySet()) {
                parsePath(e.getKey());
                Object child = toNode(e.getValue(), now);
                if (child != null) {
                    out.put(e.getKey(), child);
                }
            }
            return out.isEmpty() ? null : out;
        }
        if (v instanceof List) {
            TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
            List<Object> list = (List<Object>) v;
            for (int i = 0; i < list.size(); i++) {
                Object child = toNode(list.get(i), now);
                if (child != null) {
                    out.put(Integer.toString(i), child);
                }
            }
            return out.isEmpty() ? null : out;
        }
        if (v instanceof Double) {
            double d = (Double) v;
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.007199254740992E15) {
                return (long) d;
            }
        }
        return v;
    }

    /** The node as DataSnapshot.getValue() gives it: HashMap, ArrayList for array-like branches, or a leaf. */
    @SuppressWarnings("unchecked")
    static Object toJava(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> m = (Map<String, Object>) node;
        int max = -1;
        boolean arrayLike = true;
        for (String k : m.keySet()) {
            Integer i = intKey(k);
            if (i == null || i < 0) {
                arrayLike = false;
                break;
            }
            max = Math.max(max, i);
        }
        if (arrayLike && max < 2 * m.size()) {
            List<Object> list = new ArrayList<>(Collections.nCopies(max + 1, null));
            for (Map.Entry<String, Object> e : m.entrySet()) {
                list.set(Integer.parseInt(e.getKey()), toJava(e.getValue()));
            }
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : m.entrySet()) {
            out.put(e.getKey(), toJava(e.getValue()));
        }
        return out;
    }

    static <T> T convert(Object node, Class<T> valueType) {
        try {
            return MAPPER.deserialize(toJava(node), valueType);
        } catch (ClassMapper.MappingException e) {
            throw new DatabaseException(e.getMessage(), e);
        }
    }

    // ------------------------------------------------------------------------------------------- reads and writes

    Object read(List<String> path) {
        synchronized (FirebaseStandIns.LOCK) {
            return nodeAt(root, path, 0);
        }
    }

    void set(List<String> path, Object node) {
        synchronized (FirebaseStandIns.LOCK) {
            root = withValue(root, path, 0, node);
            dispatch();
        }
    }

    /** updateChildren: each key is a path below the location; all of them land as one write. */
    void update(List<String> path, Map<String, Object> values) {
        synchronized (FirebaseStandIns.LOCK) {
            Object r = root;
            long now = System.currentTimeMillis();
            for (Map.Entry<String, Object> e : values.entrySet()) {
                Object node;
                try {
                    node = toNode(MAPPER.serialize(e.getValue()), now);
                } catch (ClassMapper.MappingException ex) {
                    throw new DatabaseException(ex.getMessage(), ex);
                }
                r = withValue(r, append(path, e.getKey()), 0, node);
            }
            root = r;
            dispatch();
        }
    }

    /** Runs a transaction handler against the current data and commits its result as one write. */
    void transact(DatabaseReference ref, List<String> path, Transaction.Handler handler) {
        // doTransaction runs exactly once, on the calling thread, against the current tree. The
        // real SDK calls it on its own thread and may call it again, first with cached or null
        // data, whenever the server's value differs.
        DatabaseError error = null;
        boolean committed = false;
        Object after;
        synchronized (FirebaseStandIns.LOCK) {
            Object before = nodeAt(root, path, 0);
            MutableData data = new MutableData(new MutableData.Holder(before), new ArrayList<>());
            Transaction.Result result;
            try {
                result = handler.doTransaction(data);
            } catch (Throwable t) {
                result = null;
                error = DatabaseError.fromException(t);
            }
            if (result != null && result.isSuccess()) {
                root = withValue(root, path, 0, result.data());
                committed = true;
                dispatch();
            }
            after = nodeAt(root, path, 0);
        }
        DataSnapshot snapshot = new DataSnapshot(ref, after);
        DatabaseError e = error;
        boolean c = committed;
        FirebaseStandIns.postToMain(() -> handler.onComplete(e, c, snapshot));
    }

    // ------------------------------------------------------------------------------------------- queries

    /** The children a query selects, in its order, as an ordered map (or the plain node without constraints). */
    @SuppressWarnings("unchecked")
    static Object select(Object node, Query.Spec spec) {
        if (!spec.constrained()) {
            return node;
        }
        if (!(node instanceof Map)) {
            return null;
        }
        List<Map.Entry<String, Object>> entries = new ArrayList<>(((Map<String, Object>) node).entrySet());
        Comparator<Map.Entry<String, Object>> order = (a, b) -> {
            int c = spec.compare(spec.indexValue(a.getKey(), a.getValue()), spec.indexValue(b.getKey(), b.getValue()));
            return c != 0 ? c : KEY_ORDER.compare(a.getKey(), b.getKey());
        };
        entries.sort(order);
        List<Map.Entry<String, Object>> kept = new ArrayList<>();
        for (Map.Entry<String, Object> e : entries) {
            if (spec.inRange(e.getKey(), e.getValue())) {
                kept.add(e);
            }
        }
        if (spec.limit != null) {
            if (spec.limitFromFirst) {
                kept = new ArrayList<>(kept.subList(0, Math.min(spec.limit, kept.size())));
            } else {
                kept = new ArrayList<>(kept.subList(Math.max(0, kept.size() - spec.limit), kept.size()));
            }
        }
        if (kept.isEmpty()) {
            return null;
        }
        LinkedHashMap<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : kept) {
            out.put(e.getKey(), e.getValue());
        }
        return out;
    }

    // ------------------------------------------------------------------------------------------- listeners

    final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean once;
        Object last;
        boolean active = true;

        Registration(Query query, ValueEventListener v, ChildEventListener c, boolean once) {
            this.query = query;
            this.valueListener = v;
            this.childListener = c;
            this.once = once;
        }

        Object current() {
            return select(nodeAt(root, query.path, 0), query.spec);
        }
    }

    /**
     * onCancelled is never called here, for value or child listeners, since nothing refuses a
     * read; the real SDK calls it when the server denies the listener.
     */
    void addValueListener(Query query, ValueEventListener listener, boolean once) {
        synchronized (FirebaseStandIns.LOCK) {
            Registration r = new Registration(query, listener, null, once);
            r.last = r.current();
            Object value = r.last;
            if (!once) {
                registrations.add(r);
            }
            FirebaseStandIns.postToMain(() -> {
                if (r.active) {
                    listener.onDataChange(new DataSnapshot(query.getRef(), value));
                }
                if (once) {
                    r.active = false;
                }
            });
        }
    }

    void addChildListener(Query query, ChildEventListener listener) {
        synchronized (FirebaseStandIns.LOCK) {
            Registration r = new Registration(query, null, listener, false);
            r.last = r.current();
            registrations.add(r);
            diffChildren(r, null, r.last);
        }
    }

    void remove(Query query, Object listener) {
        synchronized (FirebaseStandIns.LOCK) {
            for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
                Registration r = it.next();
                if ((r.valueListener == listener || r.childListener == listener) && r.query.sameAs(query)) {
                    r.active = false;
                    it.remove();
                }
            }
        }
    }

    /** After a write: every listener whose data changed gets its events, in write order, on the main looper. */
    private void dispatch() {
        for (Registration r : new ArrayList<>(registrations)) {
            Object now = r.current();
            if (Objects.equals(now, r.last) && sameOrder(now, r.last)) {
                continue;
            }
            Object before = r.last;
            r.last = now;
            if (r.valueListener != null) {
                DataSnapshot snapshot = new DataSnapshot(r.query.getRef(), now);
                FirebaseStandIns.postToMain(() -> {
                    if (r.active) {
                        r.valueListener.onDataChange(snapshot);
                    }
                });
            } else {
                diffChildren(r, before, now);
            }
        }
    }

    /** For each key of a that b also has: the key before it in a's order among those shared keys. */
    private static Map<String, String> commonPredecessors(Map<String, Object> a, Map<String, Object> b) {
        Map<String, String> out = new HashMap<>();
        String prev = null;
        for (String k : a.keySet()) {
            if (b.containsKey(k)) {
                out.put(k, prev);
                prev = k;
            }
        }
        return out;
    }

    private static boolean sameOrder(Object a, Object b) {
        if (a instanceof Map && b instanceof Map) {
            return new ArrayList<>(((Map<?, ?>) a).keySet()).equals(new ArrayList<>(((Map<?, ?>) b).keySet()));
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private void diffChildren(Registration r, Object before, Object now) {
        Map<String, Object> old = before instanceof Map ? (Map<String, Object>) before : Collections.emptyMap();
        Map<String, Object> cur = now instanceof Map ? (Map<String, Object>) now : Collections.emptyMap();
        DatabaseReference base = r.query.getRef();
        ChildEventListener l = r.childListener;
        List<Runnable> events = new ArrayList<>();
        for (Map.Entry<String, Object> e : old.entrySet()) {
            if (!cur.containsKey(e.getKey())) {
                DataSnapshot s = new DataSnapshot(base.child(e.getKey()), e.getValue());
                events.add(() -> l.onChildRemoved(s));
            }
        }
        Map<String, String> oldPrev = commonPredecessors(old, cur);
        Map<String, String> newPrev = commonPredecessors(cur, old);
        String prev = null;
        for (Map.Entry<String, Object> e : cur.entrySet()) {
            String key = e.getKey();
            String previous = prev;
            DataSnapshot s = new DataSnapshot(base.child(key), e.getValue());
            if (!old.containsKey(key)) {
                events.add(() -> l.onChildAdded(s, previous));
            } else {
                if (!Objects.equals(old.get(key), e.getValue())) {
                    events.add(() -> l.onChildChanged(s, previous));
                }
                if (!Objects.equals(oldPrev.get(key), newPrev.get(key))) {
                    events.add(() -> l.onChildMoved(s, previous));
                }
            }
            prev = key;
        }
        for (Runnable event : events) {
            FirebaseStandIns.postToMain(() -> {
                if (r.active) {
                    event.run();
                }
            });
        }
    }

    // ------------------------------------------------------------------------------------------- push ids

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new Random();
    private static long lastPushTime;
    private static final int[] LAST_RANDOM = new int[12];

    /** Chronologically ordered ids, as the SDK makes them: 8 characters of time, then 12 random ones. */
    static synchronized String pushId() {
        long now = System.currentTimeMillis();
        boolean duplicate = now == lastPushTime;
        lastPushTime = now;
        char[] time = new char[8];
        for (int i = 7; i >= 0; i--) {
            time[i] = PUSH_CHARS.charAt((int) (now % 64));
            now = now / 64;
        }
        StringBuilder id = new StringBuilder(new String(time));
        if (!duplicate) {
            for (int i = 0; i < 12; i++) {
                LAST_RANDOM[i] = RANDOM.nextInt(64);
            }
        } else {
            int i = 11;
            while (i >= 0 && LAST_RANDOM[i] == 63) {
                LAST_RANDOM[i] = 0;
                i--;
            }
            if (i >= 0) {
                LAST_RANDOM[i]++;
            }
        }
        for (int i = 0; i < 12; i++) {
            id.append(PUSH_CHARS.charAt(LAST_RANDOM[i]));
        }
        return id.toString();
    }
}
