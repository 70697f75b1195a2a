package unnamed;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Watches the answer of a one-to-one call and hands the other side's sdp to the signalling
 * listener; the user's own answer is skipped.
 */
public final class AnswerListener implements ValueEventListener {
    public final WebRtcSignaling owner;
    public final String path;

    public AnswerListener(WebRtcSignaling owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        if (!dataSnapshot.exists()) {
            return;
        }
        String senderId = (String) dataSnapshot.child("senderId").getValue(String.class);
        String sdp = (String) dataSnapshot.child("sdp").getValue(String.class);
        if (senderId != null && !senderId.equals(this.owner.localUserId) && sdp != null) {
            this.owner.listener.onResult(sdp, senderId);
        }
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
