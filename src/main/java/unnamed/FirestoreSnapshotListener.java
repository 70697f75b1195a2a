/*
 * Routes one Firestore snapshot event to one of two static handlers, chosen by the kind fixed at
 * construction. Kind 0 passes the snapshot to DocumentReference.i as a DocumentSnapshot, and any
 * other kind passes it to Query.d as a QuerySnapshot. Both handlers also receive the two task
 * sources, the read source and the error.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;

public final class FirestoreSnapshotListener implements EventListener {

    public final byte kind;
    public final TaskCompletionSource firstTaskSource;
    public final TaskCompletionSource secondTaskSource;
    public final Source source;

    public FirestoreSnapshotListener(TaskCompletionSource taskCompletionSource, TaskCompletionSource taskCompletionSource2, Source source, byte kind) {
        this.kind = kind;
        this.firstTaskSource = taskCompletionSource;
        this.secondTaskSource = taskCompletionSource2;
        this.source = source;
    }

    @Override
    public final void onEvent(Object documentSnapshot, FirebaseFirestoreException error) {
        // Every nonzero kind takes the query path. The snapshot type must match the kind, or the
        // cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                DocumentReference.i(this.firstTaskSource, this.secondTaskSource, this.source, (DocumentSnapshot) documentSnapshot, error);
                return;
            default:
                Query.d(this.firstTaskSource, this.secondTaskSource, this.source, (QuerySnapshot) documentSnapshot, error);
                return;
        }
    }
}
