package unnamed;

/*
import com.google.firebase.firestore.DocumentReference;
*/
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
/*
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.core.ViewSnapshot;
*/
import com.valdera.zero.data.FirestoreUserRepository;
import kotlin.jvm.functions.Function2;

/**
 * One listener class serves several handlers. The kind selects the handler and fixes the runtime
 * types expected of target, argument and the event value; a mismatch fails on the cast.
 */
public final class DispatchingEventListener implements EventListener {
    public final Object argument;
    public final Object target;
    public final byte kind;

    public DispatchingEventListener(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onEvent(Object value, FirebaseFirestoreException error) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and the default case receive a ViewSnapshot; kinds 1 and 2 receive a
                // DocumentSnapshot.
                throw new UnsupportedOperationException();
                /*
                DocumentReference.d((DocumentReference) this.target, (EventListener) this.argument, (ViewSnapshot) value, error);
                return;
                */
            case 1:
                /*
                FirestoreUserRepository.handleUserSnapshot((Function2) this.target, (FirestoreUserRepository) this.argument, (DocumentSnapshot) value, error);
                return;
                */
                throw new UnsupportedOperationException(); // the Kotlin FirestoreUserRepository registers its own listener; nothing constructs kind 1
            case 2:
                ChatNotifier.handleDocumentSnapshot((ChatNotifier) this.target, (String) this.argument, (DocumentSnapshot) value, error);
                return;
            default:
                // Every kind other than 0, 1 and 2 lands here.
                // Firestore's own listener wrappers (DocumentReference, Query): built code never uses these kinds.
                throw new UnsupportedOperationException();
                /*
                Query.e((Query) this.target, (EventListener) this.argument, (ViewSnapshot) value, error);
                return;
                */
        }
    }
}
