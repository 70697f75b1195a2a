// Stand-in for Firebase Realtime Database (not served here): one in-memory database per FirebaseApp, kept for the
// run of the process (reset by com.google.firebase.standin.FirebaseStandIns.reset()).
package com.google.firebase.database;

import androidx.annotation.NonNull;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    final String url;
    private final RealtimeStore store;

    private FirebaseDatabase(String url) {
        this.url = url;
        this.store = RealtimeStore.forUrl(url);
    }

    /** The database of the default FirebaseApp (its options' database URL), or of this machine without one. */
    @NonNull
    public static FirebaseDatabase getInstance() {
        String url = null;
        try {
            url = FirebaseApp.getInstance().getOptions().getDatabaseUrl();
        } catch (IllegalStateException noDefaultApp) {
            // The stand-in needs no app: the data lives in this process.
        }
        if (url == null || url.isEmpty()) {
            url = "http://127.0.0.1/default-rtdb";
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        synchronized (INSTANCES) {
            FirebaseDatabase db = INSTANCES.get(url);
            if (db == null) {
                db = new FirebaseDatabase(url);
                INSTANCES.put(url, db);
            }
            return db;
        }
    }

    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference(this, store, new java.util.ArrayList<>());
    }

    @NonNull
    public DatabaseReference getReference(@NonNull String path) {
        return new DatabaseReference(this, store, RealtimeStore.parsePath(path));
    }
}
