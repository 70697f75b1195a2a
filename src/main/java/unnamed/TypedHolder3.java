package unnamed;

import android.content.Context;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.utils.LoginLogsRepository;

/**
 * One holder whose role is picked by kind. Kinds 2 and 28 are the login-log store of a screen
 * (value is the screen's LoginLogsRepository); kind 19 listens to the ICE candidates of a
 * one-to-one call for a WebRtcSignaling target.
 */
public final class TypedHolder3 implements ChildEventListener {
    public final byte kind;
    public final Object target;
    public final Object value;

    public TypedHolder3(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
        this.value = (kind == 2 || kind == 28) ? new LoginLogsRepository((Context) target) : null;
    }

    /** The newest stored login, or null when the log is empty. */
    public final LoginData getLatestLogin() {
        return ((LoginLogsRepository) this.value).getMostRecentLogin();
    }

    public final LoginData loadLoginData() {
        return getLatestLogin();
    }

    public final int countLoginLogs() {
        return ((LoginLogsRepository) this.value).getLoginCount();
    }

    public final int getSessionCount() {
        return countLoginLogs();
    }

    public final void saveLoginLog(LoginData loginData) {
        ((LoginLogsRepository) this.value).insertLogin(loginData);
    }

    public final void clearOldLoginLogs() {
        ((LoginLogsRepository) this.value).deleteAllLogins();
    }

    public final void clearSession() {
        clearOldLoginLogs();
    }

    /**
     * Kind 7: the message notification shown last, as (its notification id, its friend's id), from
     * the screen's NotificationConversationDAO (the new-message handlers of SwitchLambda).
     */
    public final kotlin.Pair resolve() {
        kotlin.Triple shown = new com.valdera.zero.utils.NotificationConversationDAO((Context) this.target).getNotificationConversation();
        return new kotlin.Pair(shown.getFirst(), shown.getSecond());
    }

    @Override // com.google.firebase.database.ChildEventListener
    public final void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
        if (this.kind != 19) {
            return;
        }
        WebRtcSignaling signaling = (WebRtcSignaling) this.target;
        String senderId = dataSnapshot.child("senderId").getValue(String.class);
        // The user's own candidates are skipped; a candidate missing a field is dropped.
        if (senderId == null || senderId.equals(signaling.localUserId)) {
            return;
        }
        String sdp = dataSnapshot.child("sdp").getValue(String.class);
        String sdpMid = dataSnapshot.child("sdpMid").getValue(String.class);
        Integer lineIndex = dataSnapshot.child("sdpMLineIndex").getValue(Integer.class);
        if (sdp != null && sdpMid != null && lineIndex != null) {
            signaling.listener.onProgress(sdp, lineIndex.intValue(), sdpMid, senderId);
        }
    }

    @Override // com.google.firebase.database.ChildEventListener
    public final void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
    }

    @Override // com.google.firebase.database.ChildEventListener
    public final void onChildRemoved(DataSnapshot dataSnapshot) {
    }

    @Override // com.google.firebase.database.ChildEventListener
    public final void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
    }

    @Override // com.google.firebase.database.ChildEventListener
    public final void onCancelled(DatabaseError databaseError) {
    }
}
