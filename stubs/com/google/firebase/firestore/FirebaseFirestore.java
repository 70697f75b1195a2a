// Stand-in for Firebase Firestore (not served here): documents kept in memory for the run, one database per
// FirebaseApp and database id (reset by com.google.firebase.standin.FirebaseStandIns.reset()).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.standin.FirebaseStandIns;
import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final String DEFAULT_DATABASE = "(default)";
    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();

    final FirestoreStore store;

    private FirebaseFirestore(String key) {
        this.store = FirestoreStore.forDatabase(key);
    }

    /** The "(default)" database of the default FirebaseApp. */
    @NonNull
    public static FirebaseFirestore getInstance() {
        return instance(defaultAppName(), DEFAULT_DATABASE);
    }

    /** The named database of the app; "default" is a database of its own, apart from "(default)". */
    @NonNull
    public static FirebaseFirestore getInstance(@NonNull FirebaseApp app, @NonNull String database) {
        return instance(app.getName(), database);
    }

    private static String defaultAppName() {
        try {
            return FirebaseApp.getInstance().getName();
        } catch (IllegalStateException noDefaultApp) {
            return FirebaseApp.DEFAULT_APP_NAME;
        }
    }

    private static FirebaseFirestore instance(String appName, String database) {
        String key = appName + "/" + database;
        synchronized (INSTANCES) {
            FirebaseFirestore db = INSTANCES.get(key);
            if (db == null) {
                db = new FirebaseFirestore(key);
                INSTANCES.put(key, db);
            }
            return db;
        }
    }

    static String join(String base, String relative) {
        StringBuilder sb = new StringBuilder(base);
        for (String part : relative.split("/")) {
            if (part.isEmpty()) {
                throw new IllegalArgumentException("Invalid path (" + relative + "). Paths must not contain // in them.");
            }
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(part);
        }
        return sb.toString();
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(this, join("", collectionPath));
    }

    /** Builds a batch with the function and commits it. */
    @NonNull
    public Task<Void> runBatch(@NonNull WriteBatch.Function batchFunction) {
        WriteBatch batch = new WriteBatch(this);
        batchFunction.apply(batch);
        return batch.commit();
    }

    /**
     * Runs the function against the current documents and applies its writes together; no other write can come
     * between its reads and its writes. The task fails with what the function throws.
     */
    @NonNull
    public <TResult> Task<TResult> runTransaction(@NonNull Transaction.Function<TResult> updateFunction) {
        synchronized (FirebaseStandIns.LOCK) {
            Transaction transaction = new Transaction(this);
            TResult result;
            try {
                result = updateFunction.apply(transaction);
                store.apply(transaction.writes);
            } catch (Exception e) {
                return Tasks.forException(e);
            }
            return Tasks.forResult(result);
        }
    }
}
