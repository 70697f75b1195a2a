// Stand-in for Firebase Firestore (not served here): a collection of the in-memory database.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import java.security.SecureRandom;

public class CollectionReference extends Query {
    private static final String AUTO_ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, new Query.Spec(path));
        if (path.split("/").length % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd"
                    + " number of segments, but " + path + " has " + path.split("/").length);
        }
    }

    /** A new document with a random 20-character id, as the SDK makes them. */
    @NonNull
    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(AUTO_ID_CHARS.charAt(RANDOM.nextInt(AUTO_ID_CHARS.length())));
        }
        return document(id.toString());
    }

    /** Writes the data as a new document with a random id. */
    @NonNull
    public Task<DocumentReference> add(@NonNull Object data) {
        DocumentReference ref = document();
        return ref.set(data).continueWith(Runnable::run, task -> {
            if (!task.isSuccessful()) {
                throw task.getException();
            }
            return ref;
        });
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        return new DocumentReference(firestore, FirebaseFirestore.join(spec.collectionPath, documentPath));
    }
}
