// Stand-in for Firebase Firestore (not served here): reads and writes of one transaction on the in-memory
// database; the writes land together when the function returns.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Unlike Firestore's Transaction, this stub has no delete(DocumentReference), so a transaction
 * here can only read, set and update documents.
 */
public class Transaction {

    public interface Function<TResult> {
        @Nullable
        TResult apply(@NonNull Transaction transaction) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore firestore;
    final List<FirestoreStore.Write> writes = new ArrayList<>();

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    @NonNull
    public DocumentSnapshot get(@NonNull DocumentReference documentRef) throws FirebaseFirestoreException {
        if (!writes.isEmpty()) {
            throw new FirebaseFirestoreException("Firestore transactions require all reads to be executed before"
                    + " all writes.", FirebaseFirestoreException.Code.INVALID_ARGUMENT);
        }
        return new DocumentSnapshot(documentRef, firestore.store.read(documentRef.path()));
    }

    @NonNull
    public Transaction set(@NonNull DocumentReference documentRef, @NonNull Object data) {
        writes.add(FirestoreStore.Write.set(documentRef, data, null));
        return this;
    }

    @NonNull
    public Transaction set(@NonNull DocumentReference documentRef, @NonNull Object data, @NonNull SetOptions options) {
        writes.add(FirestoreStore.Write.set(documentRef, data, options));
        return this;
    }

    @NonNull
    public Transaction update(@NonNull DocumentReference documentRef, @NonNull Map<String, Object> data) {
        writes.add(FirestoreStore.Write.update(documentRef, data));
        return this;
    }

    @NonNull
    public Transaction update(@NonNull DocumentReference documentRef, @NonNull String field, @Nullable Object value,
            Object... moreFieldsAndValues) {
        writes.add(FirestoreStore.Write.update(documentRef, field, value, moreFieldsAndValues));
        return this;
    }
}
