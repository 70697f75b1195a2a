package unnamed;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 handles channel invites. Any other mode handles senderId and sdp messages. onCancelled
 * ignores errors.
 */
public final class CallInviteListener implements ValueEventListener {
    public final WebRtcSignaling owner;
    public final String channelId;
    public final byte mode;

    public CallInviteListener(WebRtcSignaling webRtcSignaling, String channelId, byte mode) {
        this.mode = mode;
        this.owner = webRtcSignaling;
        this.channelId = channelId;
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        boolean isVideo = false;
        WebRtcSignaling webRtcSignaling = this.owner;
        String str = this.channelId;
        byte b = this.mode;
        switch (b) {
            case 0:
                EventCallback eventCallback = webRtcSignaling.config;
                // A removed invite matters only for the tracked channel. The room is released and
                // the participants are cleared before onComplete.
                if (!dataSnapshot.exists()) {
                    if (Intrinsics.areEqual(webRtcSignaling.signalingPath, str)) {
                        webRtcSignaling.ownsRoom = false;
                        webRtcSignaling.participantIds.clear();
                        eventCallback.onComplete();
                    }
                } else {
                    String str2 = (String) dataSnapshot.child("initiatorId").getValue(String.class);
                    // An invite without initiatorId is ignored. isVideo defaults to false, and a
                    // missing timestamp counts as now, so it is never stale.
                    if (str2 != null) {
                        Boolean bool = (Boolean) dataSnapshot.child("isVideo").getValue(boolean.class);
                        if (bool != null) {
                            isVideo = bool.booleanValue();
                        }
                        Long l = (Long) dataSnapshot.child("timestamp").getValue(long.class);
                        long timestamp = l != null ? l.longValue() : System.currentTimeMillis();
                        // Invites older than two hours are stale and get removed
                        if (System.currentTimeMillis() - timestamp > 7200000) {
                            webRtcSignaling.database.remove(str, new ResultLambdas((byte) 16), new ErrorLambdas((byte) 24));
                        } else if (!str2.equals(webRtcSignaling.localUserId) && !webRtcSignaling.ownsRoom) {
                            webRtcSignaling.signalingPath = str;
                            webRtcSignaling.isGroupCall = true;
                            eventCallback.onStateChange("CHANNEL_INVITE", str2, isVideo);
                        }
                    }
                }
                break;
            default:
                // Acted on only while owning a room, when senderId equals channelId and sdp is
                // present.
                if (dataSnapshot.exists() && webRtcSignaling.ownsRoom) {
                    String str3 = (String) dataSnapshot.child("senderId").getValue(String.class);
                    String str4 = (String) dataSnapshot.child("sdp").getValue(String.class);
                    if (Intrinsics.areEqual(str3, str) && str4 != null) {
                        webRtcSignaling.config.onResult(str4, str);
                    }
                }
                break;
        }
    }
}
