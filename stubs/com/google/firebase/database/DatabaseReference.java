// Stand-in for Firebase Realtime Database (not served here): a location in the in-memory tree, written and
// read as the real SDK does (push ids, set, update, remove, transactions).
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, RealtimeStore store, List<String> path) {
        super(database, store, path, new Query.Spec());
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        return new DatabaseReference(database, store, RealtimeStore.append(path, pathString));
    }

    /** A child with a new chronologically ordered push id. */
    @NonNull
    public DatabaseReference push() {
        return child(RealtimeStore.pushId());
    }

    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        store.set(path, RealtimeStore.normalize(value));
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> updateChildren(@NonNull Map<String, Object> update) {
        store.update(path, update);
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> removeValue() {
        store.set(path, null);
        return Tasks.forResult(null);
    }

    @NonNull
    public OnDisconnect onDisconnect() {
        return new OnDisconnect(store, path);
    }

    public void runTransaction(@NonNull Transaction.Handler handler) {
        store.transact(this, path, handler);
    }

    @Nullable
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /** The absolute URL of this location, as the real SDK prints it. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(database.url);
        for (String part : path) {
            sb.append('/').append(android.net.Uri.encode(part));
        }
        return sb.toString();
    }
}
