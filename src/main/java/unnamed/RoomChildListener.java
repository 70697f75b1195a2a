/*
 * Firebase child listener for a WebRTC signaling room, playing one of two roles. The participant
 * role keeps the owner's participantIds in step with added and removed children. It also starts
 * peer listening, notifies the owner's listener when the owner owns the room, and removes the room
 * entry when only the local user remains. The candidate role forwards complete candidates that
 * match localId to the listener's onProgress when the owner owns the room. Changes, moves and
 * cancellations only null-check their argument.
 */
package unnamed;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

// Kind 0 tracks the room's participants; any other kind handles the peer's ICE candidates.
public final class RoomChildListener implements ChildEventListener {
    public final byte kind;
    public final WebRtcSignaling owner;
    public final String localId;

    public RoomChildListener(WebRtcSignaling owner, String localId, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.localId = localId;
    }

    @Override // com.google.firebase.database.ChildEventListener
    public final void onCancelled(DatabaseError databaseError) {
        switch (this.kind) {
            case 0:
                // In both roles, cancellation only null-checks the error and does nothing else.
                databaseError.getClass();
                return;
            default:
                databaseError.getClass();
                return;
        }
    }

    @Override // com.google.firebase.database.ChildEventListener
    public final void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
        switch (this.kind) {
            case 0:
                dataSnapshot.getClass();
                String key = dataSnapshot.getKey();
                // Children without a key are ignored entirely.
                if (key != null) {
                    dataSnapshot.child("isVideo").getValue(Boolean.TYPE);
                    // The key is added even when it is the local user, which onChildRemoved relies
                    // on when it tests contains(localUserId).
                    this.owner.participantIds.add(key);
                    if (!key.equals(this.owner.localUserId)) {
                        // Every other participant gets a peer listener whether or not the room is
                        // owned; only the owner is told through onEvent.
                        this.owner.listenToPeer(this.localId, key);
                        if (this.owner.ownsRoom) {
                            this.owner.listener.onEvent(key);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                dataSnapshot.getClass();
                // Intrinsics.areEqual accepts null, so a candidate without a senderId is dropped.
                if (this.owner.ownsRoom && Intrinsics.areEqual((String) dataSnapshot.child("senderId").getValue(String.class), this.localId)) {
                    String sdp = (String) dataSnapshot.child("sdp").getValue(String.class);
                    String sdpMid = (String) dataSnapshot.child("sdpMid").getValue(String.class);
                    Integer lineIndex = (Integer) dataSnapshot.child("sdpMLineIndex").getValue(Integer.TYPE);
                    // A candidate missing sdp, sdpMid or sdpMLineIndex is skipped without notice.
                    if (sdp != null && sdpMid != null && lineIndex != null) {
                        // The argument order is sdp, line index, sdpMid, then localId.
                        this.owner.listener.onProgress(sdp, lineIndex.intValue(), sdpMid, this.localId);
                    }
                    return;
                }
                return;
        }
    }

    @Override // com.google.firebase.database.ChildEventListener
    public final void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
        switch (this.kind) {
            case 0:
                dataSnapshot.getClass();
                return;
            default:
                dataSnapshot.getClass();
                return;
        }
    }

    @Override // com.google.firebase.database.ChildEventListener
    public final void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
        switch (this.kind) {
            case 0:
                dataSnapshot.getClass();
                return;
            default:
                dataSnapshot.getClass();
                return;
        }
    }

    @Override // com.google.firebase.database.ChildEventListener
    public final void onChildRemoved(DataSnapshot dataSnapshot) {
        switch (this.kind) {
            case 0:
                // Owner state is read into locals before the snapshot is checked.
                String localUserId = this.owner.localUserId;
                Set participants = this.owner.participantIds;
                dataSnapshot.getClass();
                String key = dataSnapshot.getKey();
                if (key != null) {
                    participants.remove(key);
                    // Only the room owner is warned, and only about participants other than the
                    // local user.
                    if (!key.equals(localUserId) && this.owner.ownsRoom) {
                        this.owner.listener.onWarning(key);
                    }
                    // With {local, peerA} and peerA leaving, the set becomes {local}: size 1
                    // containing local, so the room entry is removed. If the local user itself
                    // leaves, contains fails and nothing is removed.
                    if (this.owner.ownsRoom && participants.size() <= 1 && participants.contains(localUserId)) {
                        this.owner.database.remove(this.localId, new ResultHandlers((byte) 17), new ErrorCallback((byte) 25));
                        return;
                    }
                    return;
                }
                return;
            default:
                dataSnapshot.getClass();
                return;
        }
    }
}
