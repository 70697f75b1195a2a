package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.valdera.zero.R;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.utils.FirebaseDatabaseManager;
import com.valdera.zero.view.BaseActivity;

import kotlin.text.StringsKt;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

/**
 * The call screen. It makes the WebRtcManager (media and peer connections) and the WebRtcSignaling
 * (offer, answer and candidates through the database) for one call with the user in the
 * receiverID extra, and shows the remote video. Opened with autoAnswer (the incoming-call
 * notification's answer, through User) it answers the caller's offer instead of offering.
 * The signalling events: onStateChange an offer (or a room invite), onResult an answer, onProgress
 * a candidate, onEvent a peer joining the room, onWarning a peer leaving it, onComplete the end.
 */
public final class WebRtcActivity extends BaseActivity implements EventCallback {

    /** Set once the remote renderer is initialised on the manager's EGL context (DispatchTask kind 9). */
    public boolean rendererInitialized = false;
    public SurfaceViewRenderer remoteRenderer;
    public WebRtcManager eglProvider;
    public WebRtcSignaling signaling;
    public CallViewHolder callControls;
    public String peerId = "";
    public boolean isVideo = false;
    /** The last offer answered, so that a repeated offer event is not answered twice. */
    public String answeredOffer = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.remoteRenderer = new SurfaceViewRenderer(this);
        FrameLayout root = new FrameLayout(this);
        root.addView(this.remoteRenderer);
        this.setContentView(root);

        // The login comes from the intent, else the latest stored login.
        Intent intent = this.getIntent();
        LoginData loginData = intent != null ? (LoginData) intent.getParcelableExtra("Login") : null;
        if (loginData == null) {
            loginData = new TypedHolder3(this, (byte) 2).getLatestLogin();
        }
        String localUserId = loginData != null ? loginData.getId() : "";
        String receiverId = intent != null ? intent.getStringExtra("receiverID") : null;
        this.peerId = receiverId != null ? receiverId : "";
        this.isVideo = intent != null && intent.getBooleanExtra("isVideo", false);
        boolean autoAnswer = intent != null && intent.getBooleanExtra("autoAnswer", false);

        this.eglProvider = new WebRtcManager(this);
        this.eglProvider.createLocalAudioTrack();
        if (this.isVideo) {
            this.eglProvider.createLocalVideoTrack();
        }
        this.eglProvider.createPeerConnection(this.newObserver("default"), this.peerId);

        this.signaling = new WebRtcSignaling(new FirebaseDatabaseManager(loginData), localUserId, this.peerId, this, false);
        this.signaling.listenForSignals();

        // The call card: speaker, camera (a video call) and end.
        View card = this.getLayoutInflater().inflate(R.layout.layout_call_card, root, false);
        root.addView(card, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        this.callControls = new CallViewHolder(this, loginData, card, this.eglProvider);
        this.callControls.callTarget = this.signaling;
        this.callControls.recipientId = this.peerId;
        this.callControls.isVideoCall = this.isVideo;
        this.callControls.showCallingUi();

        // The caller offers; a call opened to answer waits for the caller's offer.
        if (!autoAnswer && !StringsKt.isBlank(this.peerId)) {
            this.eglProvider.createOffer(new SdpObserver() {
                @Override
                public void onCreateSuccess(SessionDescription description) {
                    eglProvider.setLocalDescription(this, description, peerId);
                    signaling.sendOffer(description.description, "default", isVideo);
                }

                @Override
                public void onSetSuccess() {
                }

                @Override
                public void onCreateFailure(String error) {
                    showError(error);
                }

                @Override
                public void onSetFailure(String error) {
                }
            }, this.isVideo, this.peerId);
        }
    }

    /**
     * The observer of one peer connection: its candidates go to target ("default" for the
     * one-to-one call, else the group peer's id), a remote video track to the renderer.
     */
    public final PeerConnection.Observer newObserver(String target) {
        return new PeerConnection.Observer() {
            @Override
            public void onSignalingChange(PeerConnection.SignalingState state) {
            }

            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
            }

            @Override
            public void onIceConnectionReceivingChange(boolean receiving) {
            }

            @Override
            public void onIceGatheringChange(PeerConnection.IceGatheringState state) {
            }

            @Override
            public void onIceCandidate(IceCandidate candidate) {
                signaling.sendCandidate(candidate.sdp, candidate.sdpMLineIndex, candidate.sdpMid, target);
            }

            @Override
            public void onIceCandidatesRemoved(IceCandidate[] candidates) {
            }

            @Override
            public void onAddStream(MediaStream stream) {
            }

            @Override
            public void onRemoveStream(MediaStream stream) {
            }

            @Override
            public void onDataChannel(DataChannel channel) {
            }

            @Override
            public void onRenegotiationNeeded() {
            }

            @Override
            public void onAddTrack(RtpReceiver receiver, MediaStream[] streams) {
                MediaStreamTrack track = receiver.track();
                // The remote video goes to the renderer on the main thread.
                if (track instanceof VideoTrack) {
                    runOnUiThread(new DispatchTask(WebRtcActivity.this, track, (byte) 9));
                }
            }
        };
    }

    /** The connection key of a sender: its own id in a group call, else the one-to-one peer. */
    public final String connectionOf(String senderId) {
        return this.signaling.isGroupCallActive() ? senderId : this.peerId;
    }

    /** The peer's answer (sdp, senderId). */
    @Override
    public void onResult(String sdp, String senderId) {
        this.eglProvider.setRemoteDescription(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription description) {
            }

            @Override
            public void onSetSuccess() {
            }

            @Override
            public void onCreateFailure(String error) {
            }

            @Override
            public void onSetFailure(String error) {
                showError(error);
            }
        }, new SessionDescription(SessionDescription.Type.ANSWER, sdp), this.connectionOf(senderId));
    }

    /**
     * An offer (sdp, senderId, isVideo): answered once per sdp. An invite to the room's group call
     * comes the same way with "CHANNEL_INVITE" for the sdp: join it with the invite's media.
     */
    @Override
    public void onStateChange(String sdp, String senderId, boolean video) {
        if ("CHANNEL_INVITE".equals(sdp)) {
            this.signaling.joinRoom(video, false);
            return;
        }
        if (sdp.equals(this.answeredOffer)) {
            return;
        }
        this.answeredOffer = sdp;
        this.isVideo = video;
        boolean group = this.signaling.isGroupCallActive();
        String key = this.connectionOf(senderId);
        String target = group ? senderId : "default";
        // A video offer to a call opened without isVideo (answered from the notification) starts the
        // camera, and the connection is made again so that it carries the camera's track.
        boolean startCamera = video && this.eglProvider.videoTrack == null;
        if (startCamera) {
            this.eglProvider.createLocalVideoTrack();
        }
        if (group || startCamera) {
            this.eglProvider.createPeerConnection(this.newObserver(target), key);
        }
        this.callControls.isVideoCall = video;
        this.callControls.showCallingUi();
        SdpObserver answerObserver = new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription description) {
                eglProvider.setLocalDescription(this, description, key);
                signaling.sendAnswer(description.description, target);
            }

            @Override
            public void onSetSuccess() {
            }

            @Override
            public void onCreateFailure(String error) {
                showError(error);
            }

            @Override
            public void onSetFailure(String error) {
            }
        };
        this.eglProvider.setRemoteDescription(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription description) {
            }

            @Override
            public void onSetSuccess() {
                eglProvider.createAnswer(answerObserver, video, key);
            }

            @Override
            public void onCreateFailure(String error) {
            }

            @Override
            public void onSetFailure(String error) {
                showError(error);
            }
        }, new SessionDescription(SessionDescription.Type.OFFER, sdp), key);
    }

    /** A remote ICE candidate (sdp, sdpMLineIndex, sdpMid, senderId). */
    @Override
    public void onProgress(String sdp, int sdpMLineIndex, String sdpMid, String senderId) {
        this.eglProvider.addIceCandidate(new IceCandidate(sdpMid, sdpMLineIndex, sdp), this.connectionOf(senderId));
    }

    /** A group peer left the room: its connection is closed. */
    @Override
    public void onWarning(String peerId) {
        PeerConnection connection = (PeerConnection) this.eglProvider.peerConnections.remove(peerId);
        if (connection != null) {
            connection.close();
            connection.dispose();
        }
    }

    public final void showError(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    /** The room was closed by the other side: the call ends. */
    @Override
    public void onComplete() {
        runOnUiThread(this::finish);
    }

    /** A peer joined the room this user owns: it gets its own connection and an offer. */
    @Override
    public void onEvent(String peerId) {
        this.eglProvider.createPeerConnection(this.newObserver(peerId), peerId);
        this.eglProvider.createOffer(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription description) {
                eglProvider.setLocalDescription(this, description, peerId);
                signaling.sendOffer(description.description, peerId, isVideo);
            }

            @Override
            public void onSetSuccess() {
            }

            @Override
            public void onCreateFailure(String error) {
                showError(error);
            }

            @Override
            public void onSetFailure(String error) {
            }
        }, this.isVideo, peerId);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.signaling != null) {
            this.signaling.leaveRoom();
            this.signaling.stopListening();
        }
        if (this.eglProvider != null) {
            this.eglProvider.release();
        }
        if (this.remoteRenderer != null) {
            this.remoteRenderer.release();
        }
    }
}
