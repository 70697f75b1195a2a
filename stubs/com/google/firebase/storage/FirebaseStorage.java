// Stand-in for Firebase Storage (not served here): the bucket of the default FirebaseApp, its objects kept in
// memory for the run and served over HTTP on 127.0.0.1 (reset by com.google.firebase.standin.FirebaseStandIns).
package com.google.firebase.storage;

import androidx.annotation.NonNull;
import com.google.firebase.FirebaseApp;

public class FirebaseStorage {
    private static final String DEFAULT_BUCKET = "zero-standin.appspot.com";

    final String bucket;

    private FirebaseStorage(String bucket) {
        this.bucket = bucket;
    }

    /** The storage bucket named in the default app's options (a local name without an app). */
    @NonNull
    public static FirebaseStorage getInstance() {
        String bucket = null;
        try {
            bucket = FirebaseApp.getInstance().getOptions().getStorageBucket();
        } catch (IllegalStateException noDefaultApp) {
            // The stand-in needs no app: the objects live in this process.
        }
        return new FirebaseStorage(bucket == null || bucket.isEmpty() ? DEFAULT_BUCKET : bucket);
    }

    @NonNull
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    @NonNull
    public StorageReference getReference(@NonNull String location) {
        return getReference().child(location);
    }
}
