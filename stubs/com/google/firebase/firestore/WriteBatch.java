// Stand-in for Firebase Firestore (not served here): writes that land together when committed.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Unlike Firestore's WriteBatch, this stub has no update() methods, so a batch here can only set
 * or delete documents.
 */
public class WriteBatch {

    public interface Function {
        void apply(@NonNull WriteBatch batch);
    }

    private final FirebaseFirestore firestore;
    private final List<FirestoreStore.Write> writes = new ArrayList<>();
    private boolean committed;

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    @NonNull
    public WriteBatch set(@NonNull DocumentReference documentRef, @NonNull Object data) {
        return add(FirestoreStore.Write.set(documentRef, data, null));
    }

    @NonNull
    public WriteBatch set(@NonNull DocumentReference documentRef, @NonNull Object data, @NonNull SetOptions options) {
        return add(FirestoreStore.Write.set(documentRef, data, options));
    }

    @NonNull
    public WriteBatch delete(@NonNull DocumentReference documentRef) {
        return add(FirestoreStore.Write.delete(documentRef));
    }

    @NonNull
    public Task<Void> commit() {
        verifyNotCommitted();
        committed = true;
        return firestore.store.commit(writes);
    }

    private WriteBatch add(FirestoreStore.Write write) {
        verifyNotCommitted();
        writes.add(write);
        return this;
    }

    private void verifyNotCommitted() {
        if (committed) {
            throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
        }
    }
}
