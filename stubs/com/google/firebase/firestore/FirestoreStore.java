// Stand-in for Firebase Firestore (not served here): the documents of one database, kept in memory for the run,
// with its snapshot listeners. Not part of the real API; the public classes of this package work through it.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;
import com.google.firebase.standin.ClassMapper;
import com.google.firebase.standin.FirebaseStandIns;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Documents are kept by path ("users/abc", "chats/x/messages/y") with their fields as stored values: null,
 * Boolean, Long, Double, String, Timestamp, DocumentReference, List and Map. Stored maps are never changed in
 * place (a write stores a new copy), so snapshots handed out earlier keep their data.
 */
final class FirestoreStore {

    static final ClassMapper MAPPER = new ClassMapper(
            new ClassMapper.Flavor(PropertyName.class, null, DocumentId.class, true, "Firestore"),
            v -> v instanceof Timestamp || v instanceof DocumentReference);

    private static final Map<String, FirestoreStore> STORES = new HashMap<>();

    static {
        FirebaseStandIns.onReset(() -> {
            synchronized (STORES) {
                for (FirestoreStore s : STORES.values()) {
                    s.docs.clear();
                    for (Registration r : s.registrations) {
                        r.active = false;
                    }
                    s.registrations.clear();
                }
            }
        });
    }

    static FirestoreStore forDatabase(String key) {
        synchronized (STORES) {
            FirestoreStore s = STORES.get(key);
            if (s == null) {
                s = new FirestoreStore();
                STORES.put(key, s);
            }
            return s;
        }
    }

    /** Documents ordered by path, segment by segment, as Firestore orders document names. */
    private final TreeMap<String, Map<String, Object>> docs = new TreeMap<>(FirestoreStore::comparePaths);
    private final List<Registration> registrations = new ArrayList<>();

    static int comparePaths(String a, String b) {
        String[] sa = a.split("/");
        String[] sb = b.split("/");
        for (int i = 0; i < Math.min(sa.length, sb.length); i++) {
            int c = sa[i].compareTo(sb[i]);
            if (c != 0) {
                return c;
            }
        }
        return Integer.compare(sa.length, sb.length);
    }

    // ------------------------------------------------------------------------------------------- values

    /** The app's document data (map or model object) as stored fields. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> documentData(Object data) {
        if (data == null) {
            throw new NullPointerException("Provided data must not be null.");
        }
        Object serialized;
        try {
            serialized = MAPPER.serialize(data);
        } catch (ClassMapper.MappingException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        if (!(serialized instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO"
                    + " object, but it was of type: " + data.getClass().getName());
        }
        return (Map<String, Object>) serialized;
    }

    static Object fieldValue(Object value) {
        try {
            return MAPPER.serialize(value);
        } catch (ClassMapper.MappingException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    static List<String> fieldPath(String dotted) {
        // Unlike the SDK, which rejects dotted field paths containing '~', '*', '/', '[' or ']',
        // this check lets those characters through as part of a field name.
        if (dotted.isEmpty() || dotted.startsWith(".") || dotted.endsWith(".") || dotted.contains("..")) {
            throw new IllegalArgumentException("Invalid field path (" + dotted + "). Paths must not be empty, begin"
                    + " with '.', end with '.', or contain '..'");
        }
        return Arrays.asList(dotted.split("\\."));
    }

    /** The value at a field path, or NONE when a segment is missing. */
    @SuppressWarnings("unchecked")
    static Object valueAt(Map<String, Object> data, List<String> path) {
        Object node = data;
        for (String part : path) {
            if (!(node instanceof Map) || !((Map<String, Object>) node).containsKey(part)) {
                return NONE;
            }
            node = ((Map<String, Object>) node).get(part);
        }
        return node;
    }

    static final Object NONE = new Object();

    @SuppressWarnings("unchecked")
    private static Map<String, Object> withField(Map<String, Object> data, List<String> path, int i, Object value) {
        Map<String, Object> copy = new LinkedHashMap<>(data);
        String key = path.get(i);
        if (i == path.size() - 1) {
            copy.put(key, value);
        } else {
            Object child = copy.get(key);
            Map<String, Object> childMap = child instanceof Map ? (Map<String, Object>) child : new LinkedHashMap<>();
            copy.put(key, withField(childMap, path, i + 1, value));
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merged(Map<String, Object> base, Map<String, Object> data) {
        Map<String, Object> copy = new LinkedHashMap<>(base);
        for (Map.Entry<String, Object> e : data.entrySet()) {
            Object old = copy.get(e.getKey());
            if (old instanceof Map && e.getValue() instanceof Map) {
                copy.put(e.getKey(), merged((Map<String, Object>) old, (Map<String, Object>) e.getValue()));
            } else {
                copy.put(e.getKey(), e.getValue());
            }
        }
        return copy;
    }

    /** Firestore's order of values: null, booleans, numbers, timestamps, strings, references, arrays, maps. */
    @SuppressWarnings("unchecked")
    static int compareValues(Object a, Object b) {
        int ta = typeOrder(a);
        int tb = typeOrder(b);
        if (ta != tb) {
            return Integer.compare(ta, tb);
        }
        switch (ta) {
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (a instanceof Long && b instanceof Long) {
                    return Long.compare((Long) a, (Long) b);
                }
                // Mixed numbers are compared as doubles, so Long 9007199254740993 and Double
                // 9007199254740992.0 compare equal here, and NaN sorts above every number; the SDK
                // compares mixed numbers exactly and sorts NaN before all other numbers.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Timestamp) a).compareTo((Timestamp) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 5:
                return comparePaths(((DocumentReference) a).path(), ((DocumentReference) b).path());
            case 6: {
                List<Object> la = (List<Object>) a;
                List<Object> lb = (List<Object>) b;
                for (int i = 0; i < Math.min(la.size(), lb.size()); i++) {
                    int c = compareValues(la.get(i), lb.get(i));
                    if (c != 0) {
                        return c;
                    }
                }
                return Integer.compare(la.size(), lb.size());
            }
            case 7: {
                TreeMap<String, Object> ma = new TreeMap<>((Map<String, Object>) a);
                TreeMap<String, Object> mb = new TreeMap<>((Map<String, Object>) b);
                Iterator<Map.Entry<String, Object>> ia = ma.entrySet().iterator();
                Iterator<Map.Entry<String, Object>> ib = mb.entrySet().iterator();
                while (ia.hasNext() && ib.hasNext()) {
                    Map.Entry<String, Object> ea = ia.next();
                    Map.Entry<String, Object> eb = ib.next();
                    int c = ea.getKey().compareTo(eb.getKey());
                    if (c == 0) {
                        c = compareValues(ea.getValue(), eb.getValue());
                    }
                    if (c != 0) {
                        return c;
                    }
                }
                return Boolean.compare(ia.hasNext(), ib.hasNext());
            }
            default:
                return 0;
        }
    }

    static int typeOrder(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return 1;
        }
        if (v instanceof Number) {
            return 2;
        }
        if (v instanceof Timestamp) {
            return 3;
        }
        if (v instanceof String) {
            return 4;
        }
        if (v instanceof DocumentReference) {
            return 5;
        }
        if (v instanceof List) {
            return 6;
        }
        return 7;
    }

    static boolean valuesEqual(Object a, Object b) {
        return typeOrder(a) == typeOrder(b) && compareValues(a, b) == 0;
    }

    // ------------------------------------------------------------------------------------------- reads

    Map<String, Object> read(String path) {
        synchronized (FirebaseStandIns.LOCK) {
            return docs.get(path);
        }
    }

    /** The documents a query selects, in its order: path -> fields. */
    LinkedHashMap<String, Map<String, Object>> run(Query.Spec spec) {
        synchronized (FirebaseStandIns.LOCK) {
            List<Map.Entry<String, Map<String, Object>>> found = new ArrayList<>();
            String prefix = spec.collectionPath + "/";
            int depth = spec.collectionPath.split("/").length + 1;
            for (Map.Entry<String, Map<String, Object>> e : docs.tailMap(prefix, true).entrySet()) {
                if (!e.getKey().startsWith(prefix)) {
                    break;
                }
                if (e.getKey().split("/").length != depth) {
                    continue;
                }
                if (spec.matches(e.getValue())) {
                    found.add(e);
                }
            }
            found.sort(spec::compare);
            if (spec.limit != null && found.size() > spec.limit) {
                found = found.subList(0, (int) (long) spec.limit);
            }
            LinkedHashMap<String, Map<String, Object>> out = new LinkedHashMap<>();
            for (Map.Entry<String, Map<String, Object>> e : found) {
                out.put(e.getKey(), e.getValue());
            }
            return out;
        }
    }

    // ------------------------------------------------------------------------------------------- writes

    /** One write of a batch, transaction or single call. */
    static final class Write {
        static final int SET = 0;
        static final int MERGE = 1;
        static final int UPDATE = 2;
        static final int DELETE = 3;

        final int kind;
        final String path;
        final Map<String, Object> data;
        final Map<List<String>, Object> fields;

        Write(int kind, String path, Map<String, Object> data, Map<List<String>, Object> fields) {
            this.kind = kind;
            this.path = path;
            this.data = data;
            this.fields = fields;
        }

        static Write set(DocumentReference ref, Object data, SetOptions options) {
            return new Write(options != null && options.merge ? MERGE : SET, ref.path(), documentData(data), null);
        }

        static Write update(DocumentReference ref, Map<String, Object> data) {
            Map<List<String>, Object> fields = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : data.entrySet()) {
                fields.put(fieldPath(e.getKey()), fieldValue(e.getValue()));
            }
            return new Write(UPDATE, ref.path(), null, fields);
        }

        static Write update(DocumentReference ref, String field, Object value, Object... more) {
            if (more.length % 2 != 0) {
                throw new IllegalArgumentException("Missing value in call to update(). There must be an even number"
                        + " of arguments that alternate between field names and values");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put(field, value);
            for (int i = 0; i < more.length; i += 2) {
                // Each name in more is cast to String, so a FieldPath there throws
                // ClassCastException, while the SDK takes either a String or a FieldPath.
                data.put((String) more[i], more[i + 1]);
            }
            return update(ref, data);
        }

        static Write delete(DocumentReference ref) {
            return new Write(DELETE, ref.path(), null, null);
        }
    }

    /** Applies the writes all together, or none of them; listeners hear of the result on the main looper. */
    Task<Void> commit(List<Write> writes) {
        try {
            synchronized (FirebaseStandIns.LOCK) {
                apply(writes);
            }
            // The returned task is already complete when commit returns, while the SDK's task
            // completes later, once the backend acknowledges the write.
            return Tasks.forResult(null);
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    /** Caller holds FirebaseStandIns.LOCK. */
    void apply(List<Write> writes) throws FirebaseFirestoreException {
        Map<String, Map<String, Object>> next = new HashMap<>();
        for (Write w : writes) {
            Map<String, Object> current = next.containsKey(w.path) ? next.get(w.path) : docs.get(w.path);
            switch (w.kind) {
                case Write.SET:
                    next.put(w.path, w.data);
                    break;
                case Write.MERGE:
                    next.put(w.path, merged(current == null ? new LinkedHashMap<>() : current, w.data));
                    break;
                case Write.UPDATE:
                    if (current == null) {
                        throw new FirebaseFirestoreException("NOT_FOUND: No document to update: " + w.path,
                                FirebaseFirestoreException.Code.NOT_FOUND);
                    }
                    for (Map.Entry<List<String>, Object> f : w.fields.entrySet()) {
                        current = withField(current, f.getKey(), 0, f.getValue());
                    }
                    next.put(w.path, current);
                    break;
                default:
                    next.put(w.path, null);
            }
        }
        for (Map.Entry<String, Map<String, Object>> e : next.entrySet()) {
            if (e.getValue() == null) {
                docs.remove(e.getKey());
            } else {
                docs.put(e.getKey(), e.getValue());
            }
        }
        dispatch();
    }

    // ------------------------------------------------------------------------------------------- listeners

    final class Registration implements ListenerRegistration {
        final DocumentReference document;
        final Query query;
        final EventListener<DocumentSnapshot> documentListener;
        final EventListener<QuerySnapshot> queryListener;
        Object last;
        boolean active = true;

        Registration(DocumentReference document, Query query, EventListener<DocumentSnapshot> dl,
                EventListener<QuerySnapshot> ql) {
            this.document = document;
            this.query = query;
            this.documentListener = dl;
            this.queryListener = ql;
        }

        @Override
        public void remove() {
            synchronized (FirebaseStandIns.LOCK) {
                active = false;
                registrations.remove(this);
            }
        }

        Object current() {
            return document != null ? docs.get(document.path()) : run(query.spec);
        }
    }

    ListenerRegistration listen(DocumentReference document, EventListener<DocumentSnapshot> listener) {
        synchronized (FirebaseStandIns.LOCK) {
            Registration r = new Registration(document, null, listener, null);
            registrations.add(r);
            r.last = r.current();
            deliver(r, null, r.last);
            return r;
        }
    }

    ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        synchronized (FirebaseStandIns.LOCK) {
            Registration r = new Registration(null, query, null, listener);
            registrations.add(r);
            r.last = r.current();
            deliver(r, null, r.last);
            return r;
        }
    }

    private void dispatch() {
        for (Registration r : new ArrayList<>(registrations)) {
            Object now = r.current();
            if (sameResult(r.last, now)) {
                continue;
            }
            Object before = r.last;
            r.last = now;
            deliver(r, before, now);
        }
    }

    private static boolean sameResult(Object a, Object b) {
        if (a instanceof LinkedHashMap && b instanceof LinkedHashMap) {
            return a.equals(b) && new ArrayList<>(((Map<?, ?>) a).keySet()).equals(new ArrayList<>(((Map<?, ?>) b).keySet()));
        }
        return Objects.equals(a, b);
    }

    @SuppressWarnings("unchecked")
    private void deliver(Registration r, Object before, Object now) {
        if (r.documentListener != null) {
            DocumentSnapshot snapshot = new DocumentSnapshot(r.document, (Map<String, Object>) now);
            FirebaseStandIns.postToMain(() -> {
                if (r.active) {
                    r.documentListener.onEvent(snapshot, null);
                }
            });
            return;
        }
        Map<String, Map<String, Object>> old = before == null ? new LinkedHashMap<>() : (Map<String, Map<String, Object>>) before;
        Map<String, Map<String, Object>> cur = (Map<String, Map<String, Object>>) now;
        FirebaseFirestore db = r.query.firestore;
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : cur.entrySet()) {
            documents.add(new QueryDocumentSnapshot(new DocumentReference(db, e.getKey()), e.getValue()));
        }
        List<DocumentChange> changes = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : old.entrySet()) {
            if (!cur.containsKey(e.getKey())) {
                changes.add(new DocumentChange(new QueryDocumentSnapshot(new DocumentReference(db, e.getKey()),
                        e.getValue()), DocumentChange.Type.REMOVED));
            }
        }
        int index = 0;
        for (Map.Entry<String, Map<String, Object>> e : cur.entrySet()) {
            QueryDocumentSnapshot doc = documents.get(index++);
            if (!old.containsKey(e.getKey())) {
                changes.add(new DocumentChange(doc, DocumentChange.Type.ADDED));
            } else if (!Objects.equals(old.get(e.getKey()), e.getValue())) {
                changes.add(new DocumentChange(doc, DocumentChange.Type.MODIFIED));
            }
        }
        QuerySnapshot snapshot = new QuerySnapshot(r.query, documents, changes);
        FirebaseStandIns.postToMain(() -> {
            if (r.active) {
                r.queryListener.onEvent(snapshot, null);
            }
        });
    }
}
