// Stand-in for Firebase Firestore (not served here): a filtered, ordered, limited read of a collection,
// evaluated on the in-memory documents, with snapshot listeners that fire again on later writes.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseFirestore firestore;
    final Spec spec;

    Query(FirebaseFirestore firestore, Spec spec) {
        this.firestore = firestore;
        this.spec = spec;
    }

    @NonNull
    public Query whereEqualTo(@NonNull String field, Object value) {
        return where(field, Spec.EQUAL, FirestoreStore.fieldValue(value));
    }

    @NonNull
    public Query whereLessThan(@NonNull String field, @NonNull Object value) {
        // A null value is not rejected here: both sides then have type order 0 and compare as 0,
        // so whereLessThan matches nothing and whereGreaterThanOrEqualTo matches documents whose
        // field is stored as null, while the SDK throws IllegalArgumentException for null in these
        // filters.
        return where(field, Spec.LESS, FirestoreStore.fieldValue(value));
    }

    @NonNull
    public Query whereGreaterThanOrEqualTo(@NonNull String field, @NonNull Object value) {
        return where(field, Spec.GREATER_OR_EQUAL, FirestoreStore.fieldValue(value));
    }

    @NonNull
    public Query whereIn(@NonNull String field, @NonNull List<? extends Object> values) {
        if (values.isEmpty()) {
            throw new IllegalArgumentException("Invalid Query. A non-empty array is required for 'in' filters.");
        }
        if (values.size() > 30) {
            throw new IllegalArgumentException("Invalid Query. 'in' filters support a maximum of 30 elements in the"
                    + " value array.");
        }
        return where(field, Spec.IN, FirestoreStore.fieldValue(new ArrayList<Object>(values)));
    }

    @NonNull
    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be"
                    + " positive.");
        }
        Spec s = spec.copy();
        s.limit = limit;
        return new Query(firestore, s);
    }

    private Query where(String field, int op, Object value) {
        Spec s = spec.copy();
        s.filters.add(new Spec.Filter(FirestoreStore.fieldPath(field), op, value));
        return new Query(firestore, s);
    }

    /** Reads the documents once. */
    @NonNull
    public Task<QuerySnapshot> get() {
        // The documents are read at the moment of the call, and the returned task is already
        // complete, while the SDK's get() completes asynchronously.
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        List<DocumentChange> changes = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : firestore.store.run(spec).entrySet()) {
            QueryDocumentSnapshot doc = new QueryDocumentSnapshot(new DocumentReference(firestore, e.getKey()), e.getValue());
            changes.add(new DocumentChange(doc, DocumentChange.Type.ADDED));
            documents.add(doc);
        }
        return Tasks.forResult(new QuerySnapshot(this, documents, changes));
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<QuerySnapshot> listener) {
        return firestore.store.listen(this, listener);
    }

    // ------------------------------------------------------------------------------------------- spec

    /** The collection, filters and limit of a query; results come ordered by the inequality field, then by id. */
    static final class Spec {
        static final int EQUAL = 0;
        static final int IN = 1;
        static final int LESS = 2;
        static final int GREATER_OR_EQUAL = 3;

        static final class Filter {
            final List<String> field;
            final int op;
            final Object value;

            Filter(List<String> field, int op, Object value) {
                this.field = field;
                this.op = op;
                this.value = value;
            }

            @SuppressWarnings("unchecked")
            boolean matches(Map<String, Object> data) {
                Object v = FirestoreStore.valueAt(data, field);
                if (v == FirestoreStore.NONE) {
                    return false;
                }
                switch (op) {
                    case EQUAL:
                        return FirestoreStore.valuesEqual(v, value);
                    case IN:
                        for (Object candidate : (List<Object>) value) {
                            if (FirestoreStore.valuesEqual(v, candidate)) {
                                return true;
                            }
                        }
                        return false;
                    default:
                        if (FirestoreStore.typeOrder(v) != FirestoreStore.typeOrder(value)) {
                            return false;
                        }
                        int c = FirestoreStore.compareValues(v, value);
                        return op == LESS ? c < 0 : c >= 0;
                }
            }
        }

        final String collectionPath;
        final List<Filter> filters = new ArrayList<>();
        Long limit;

        Spec(String collectionPath) {
            this.collectionPath = collectionPath;
        }

        Spec copy() {
            Spec s = new Spec(collectionPath);
            s.filters.addAll(filters);
            s.limit = limit;
            return s;
        }

        boolean matches(Map<String, Object> data) {
            for (Filter f : filters) {
                if (!f.matches(data)) {
                    return false;
                }
            }
            return true;
        }

        int compare(Map.Entry<String, Map<String, Object>> a, Map.Entry<String, Map<String, Object>> b) {
            for (Filter f : filters) {
                if (f.op == LESS || f.op == GREATER_OR_EQUAL) {
                    int c = FirestoreStore.compareValues(FirestoreStore.valueAt(a.getValue(), f.field),
                            FirestoreStore.valueAt(b.getValue(), f.field));
                    if (c != 0) {
                        return c;
                    }
                    break;
                }
            }
            return FirestoreStore.comparePaths(a.getKey(), b.getKey());
        }
    }
}
