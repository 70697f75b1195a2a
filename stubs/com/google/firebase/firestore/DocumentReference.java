// Stand-in for Firebase Firestore (not served here): one document of the in-memory database.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        if (path.split("/").length % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even"
                    + " number of segments, but " + path + " has " + path.split("/").length);
        }
        this.firestore = firestore;
        this.path = path;
    }

    @NonNull
    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    String path() {
        return path;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(firestore, FirebaseFirestore.join(path, collectionPath));
    }

    @NonNull
    public Task<Void> set(@NonNull Object data) {
        return firestore.store.commit(Collections.singletonList(FirestoreStore.Write.set(this, data, null)));
    }

    @NonNull
    public Task<Void> set(@NonNull Object data, @NonNull SetOptions options) {
        return firestore.store.commit(Collections.singletonList(FirestoreStore.Write.set(this, data, options)));
    }

    /** Changes the given fields (dotted paths reach into maps); fails with NOT_FOUND for a missing document. */
    @NonNull
    public Task<Void> update(@NonNull Map<String, Object> data) {
        return firestore.store.commit(Collections.singletonList(FirestoreStore.Write.update(this, data)));
    }

    @NonNull
    public Task<Void> update(@NonNull String field, @Nullable Object value, Object... moreFieldsAndValues) {
        return firestore.store.commit(Collections.singletonList(
                FirestoreStore.Write.update(this, field, value, moreFieldsAndValues)));
    }

    @NonNull
    public Task<Void> delete() {
        return firestore.store.commit(Collections.singletonList(FirestoreStore.Write.delete(this)));
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        // The returned task is already complete, read straight from the in-memory store; the real
        // get() completes later, after a server or cache read.
        return Tasks.forResult(new DocumentSnapshot(this, firestore.store.read(path)));
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<DocumentSnapshot> listener) {
        return firestore.store.listen(this, listener);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).firestore == firestore
                && ((DocumentReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
