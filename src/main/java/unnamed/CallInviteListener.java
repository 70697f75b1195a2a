package unnamed;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 handles channel invites, 2 and 3 the offers of a group peer and of a one-to-one call, 4
 * the one-to-one call node. Any other mode handles senderId and sdp messages. onCancelled
 * ignores errors.
 */
public final class CallInviteListener implements ValueEventListener {
    public final WebRtcSignaling owner;
    public final String channelId;
    public final byte mode;
    /** Mode 4: whether the call node has existed, so that its absence before the offer ends nothing. */
    public boolean seen;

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
                EventCallback eventCallback = webRtcSignaling.listener;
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
                            webRtcSignaling.database.remove(str, new ResultHandlers((byte) 16), new ErrorCallback((byte) 24));
                        } else if (!str2.equals(webRtcSignaling.localUserId) && !webRtcSignaling.ownsRoom) {
                            webRtcSignaling.signalingPath = str;
                            webRtcSignaling.isGroupCall = true;
                            eventCallback.onStateChange("CHANNEL_INVITE", str2, isVideo);
                        }
                    }
                }
                break;
            case 2:
                // A group peer's offer to this user: taken only while owning a room and from that
                // peer (channelId holds the peer id).
                if (dataSnapshot.exists() && webRtcSignaling.ownsRoom) {
                    String senderId = (String) dataSnapshot.child("senderId").getValue(String.class);
                    String sdp = (String) dataSnapshot.child("sdp").getValue(String.class);
                    Boolean video = (Boolean) dataSnapshot.child("isVideo").getValue(boolean.class);
                    if (Intrinsics.areEqual(senderId, str) && sdp != null) {
                        webRtcSignaling.listener.onStateChange(sdp, str, video != null && video.booleanValue());
                    }
                }
                break;
            case 3:
                // The offer of a one-to-one call; the user's own offer is skipped.
                if (dataSnapshot.exists()) {
                    String senderId = (String) dataSnapshot.child("senderId").getValue(String.class);
                    String sdp = (String) dataSnapshot.child("sdp").getValue(String.class);
                    Boolean video = (Boolean) dataSnapshot.child("isVideo").getValue(boolean.class);
                    if (senderId != null && !senderId.equals(webRtcSignaling.localUserId) && sdp != null) {
                        webRtcSignaling.listener.onStateChange(sdp, senderId, video != null && video.booleanValue());
                    }
                }
                break;
            case 4:
                // The one-to-one call node: once seen, its removal ends the call.
                if (dataSnapshot.exists()) {
                    this.seen = true;
                } else if (this.seen && Intrinsics.areEqual(webRtcSignaling.signalingPath, str)) {
                    this.seen = false;
                    webRtcSignaling.listener.onComplete();
                }
                break;
            default:
                // Acted on only while owning a room, when senderId equals channelId and sdp is
                // present.
                if (dataSnapshot.exists() && webRtcSignaling.ownsRoom) {
                    String str3 = (String) dataSnapshot.child("senderId").getValue(String.class);
                    String str4 = (String) dataSnapshot.child("sdp").getValue(String.class);
                    if (Intrinsics.areEqual(str3, str) && str4 != null) {
                        webRtcSignaling.listener.onResult(str4, str);
                    }
                }
                break;
        }
    }
}
