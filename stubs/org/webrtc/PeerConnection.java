// Stand-in for WebRTC's native peer connection (org.webrtc.PeerConnection of stream-webrtc-android, whose native
// library can't load on the JVM): the members the app calls. It keeps the offer/answer state machine of a real
// connection: an offer or answer is made as SDP text naming this connection, setting the local description
// gathers one host candidate (reported through onIceCandidate), and once both descriptions are set and a remote
// candidate has arrived the connection reports itself connected. There is no media. Callbacks come on the main
// looper, as a device's signalling thread would hand them on.
package org.webrtc;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PeerConnection {
    private static final AtomicInteger IDS = new AtomicInteger(1);

    private final Observer observer;
    private final int id = IDS.getAndIncrement();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private PeerConnectionState connectionState = PeerConnectionState.NEW;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    /**
     * The real method returns the RtpSender for the track; this ignores its arguments and returns
     * null.
     */
    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        return null;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        // Unlike a real offer built from the connection's transceivers, this one always succeeds
        // and carries one audio line, plus a video line only when the mandatory constraint
        // OfferToReceiveVideo is "true".
        SessionDescription offer = new SessionDescription(SessionDescription.Type.OFFER, sdp("offer", constraints));
        main.post(() -> sdpObserver.onCreateSuccess(offer));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (signalingState != SignalingState.HAVE_REMOTE_OFFER) {
            main.post(() -> sdpObserver.onCreateFailure("CreateAnswer called in wrong state: " + signalingState));
            return;
        }
        SessionDescription answer = new SessionDescription(SessionDescription.Type.ANSWER, sdp("answer", constraints));
        main.post(() -> sdpObserver.onCreateSuccess(answer));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        SignalingState next = next(description, true);
        if (next == null) {
            main.post(() -> sdpObserver.onSetFailure("SetLocalDescription called in wrong state: " + signalingState));
            return;
        }
        localDescription = description;
        changeSignaling(next);
        main.post(sdpObserver::onSetSuccess);
        // A real connection gathers candidates from its interfaces and ICE servers; this posts one
        // loopback host candidate on every successful call, at port 40000 plus the id (40002 for
        // the second connection made).
        main.post(() -> {
            observer.onIceGatheringChange(IceGatheringState.GATHERING);
            observer.onIceCandidate(new IceCandidate("0", 0,
                    "candidate:" + id + " 1 udp 2122260223 127.0.0.1 " + (40000 + id) + " typ host"));
            observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        });
        connectIfReady();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        SignalingState next = next(description, false);
        if (next == null) {
            main.post(() -> sdpObserver.onSetFailure("SetRemoteDescription called in wrong state: " + signalingState));
            return;
        }
        remoteDescription = description;
        changeSignaling(next);
        main.post(sdpObserver::onSetSuccess);
        connectIfReady();
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null) {
            return false;
        }
        remoteCandidates.add(candidate);
        connectIfReady();
        return true;
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public SignalingState signalingState() {
        return signalingState;
    }

    public IceConnectionState iceConnectionState() {
        return iceConnectionState;
    }

    public PeerConnectionState connectionState() {
        return connectionState;
    }

    public void close() {
        if (signalingState == SignalingState.CLOSED) {
            return;
        }
        changeSignaling(SignalingState.CLOSED);
        iceConnectionState = IceConnectionState.CLOSED;
        connectionState = PeerConnectionState.CLOSED;
    }

    public void dispose() {
        close();
    }

    private String sdp(String kind, MediaConstraints constraints) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(id).append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n")
                .append("a=stand-in:").append(kind).append(" of connection ").append(id).append("\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n");
        for (MediaConstraints.KeyValuePair pair : constraints.mandatory) {
            if (pair.getKey().equals("OfferToReceiveVideo") && pair.getValue().equals("true")) {
                sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96\r\n");
            }
        }
        return sdp.toString();
    }

    /** The signalling state after setting a description, or null where a real connection refuses it. */
    private SignalingState next(SessionDescription description, boolean local) {
        // Any description that is not an OFFER counts as an answer, so a provisional answer
        // returns to STABLE where a real connection moves to a PRANSWER state.
        boolean offer = description.type == SessionDescription.Type.OFFER;
        switch (signalingState) {
            case STABLE:
                return offer ? (local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER) : null;
            case HAVE_LOCAL_OFFER:
                return !offer && !local ? SignalingState.STABLE : offer && local ? SignalingState.HAVE_LOCAL_OFFER : null;
            case HAVE_REMOTE_OFFER:
                return !offer && local ? SignalingState.STABLE : offer && !local ? SignalingState.HAVE_REMOTE_OFFER : null;
            default:
                return null;
        }
    }

    private void changeSignaling(SignalingState state) {
        signalingState = state;
        main.post(() -> observer.onSignalingChange(state));
    }

    private void connectIfReady() {
        // Unlike a real connection, there is no CHECKING step or connectivity check: the states
        // jump from NEW to CONNECTED once, and onStandardizedIceConnectionChange is never called.
        if (iceConnectionState == IceConnectionState.NEW && localDescription != null && remoteDescription != null
                && !remoteCandidates.isEmpty() && signalingState == SignalingState.STABLE) {
            iceConnectionState = IceConnectionState.CONNECTED;
            connectionState = PeerConnectionState.CONNECTED;
            main.post(() -> {
                observer.onIceConnectionChange(IceConnectionState.CONNECTED);
                observer.onConnectionChange(PeerConnectionState.CONNECTED);
            });
        }
    }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onStandardizedIceConnectionChange(IceConnectionState newState) {
        }

        default void onConnectionChange(PeerConnectionState newState) {
        }

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        default void onIceCandidateError(IceCandidateErrorEvent event) {
        }

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        default void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
        }

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }

        default void onRemoveTrack(RtpReceiver receiver) {
        }

        default void onTrack(RtpTransceiver transceiver) {
        }
    }

    public static class IceServer {
        public final List<String> urls;

        IceServer(List<String> urls) {
            this.urls = urls;
        }

        public static Builder builder(String url) {
            List<String> urls = new ArrayList<>();
            urls.add(url);
            return new Builder(urls);
        }

        public static class Builder {
            private final List<String> urls;

            Builder(List<String> urls) {
                this.urls = urls;
            }

            public IceServer createIceServer() {
                return new IceServer(urls);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }
}
