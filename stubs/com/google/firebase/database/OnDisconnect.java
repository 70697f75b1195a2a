// Stand-in for Firebase Realtime Database (not served here): writes the server makes when this client's
// connection drops. Here the in-memory database and the app share one process, so the connection never drops;
// the writes are accepted and kept, as the server keeps them, until the run ends or the store is reset.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.standin.FirebaseStandIns;
import java.util.List;

public class OnDisconnect {
    private final RealtimeStore store;
    private final List<String> path;

    OnDisconnect(RealtimeStore store, List<String> path) {
        this.store = store;
        this.path = path;
    }

    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        RealtimeStore.normalize(value);
        synchronized (FirebaseStandIns.LOCK) {
            store.onDisconnect.add(() -> store.set(path, RealtimeStore.normalize(value)));
        }
        return Tasks.forResult(null);
    }
}
