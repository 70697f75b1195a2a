/*
 * Builds one WebRTC peer connection factory for an activity and keeps peer connections in a map
 * keyed by a caller-chosen string id. A lazily created EGL context is shared by the video encoder,
 * the video decoder and the camera's texture helper. Local audio and video tracks are attached to
 * a connection only when it is created, so createLocalAudioTrack and createLocalVideoTrack must
 * run before createPeerConnection for the peer to receive them. The offer, answer, description and
 * ICE methods look the connection up by id and do nothing when it is absent. release tears
 * everything down and then always notifies ActivityHelper.
 */
package unnamed;

import com.valdera.zero.view.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaSource;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import org.webrtc.SdpObserver;

public final class WebRtcManager {
    public final BaseActivity activity;
    /**
     * Holds the EGL context; the constructor forces it when it builds the encoder and decoder
     * factories, so the camera helper later gets the same context.
     */
    public final Lazy eglContextHolder;
    public final PeerConnectionFactory peerConnectionFactory;
    /**
     * Maps id to PeerConnection; being a ConcurrentHashMap, it tolerates get, put and remove from
     * different threads.
     */
    public final ConcurrentHashMap peerConnections;
    /**
     * The local media fields stay null until the create methods set them, and release sets them
     * back to null.
     */
    public AudioSource audioSource;
    public AudioTrack audioTrack;
    public VideoSource videoSource;
    public VideoTrack videoTrack;
    public CameraVideoCapturer cameraCapturer;
    public SurfaceTextureHelper surfaceTextureHelper;

    public WebRtcManager(BaseActivity activity) {
        this.activity = activity;
        this.eglContextHolder = LazyKt.lazy(new ByteConfig((byte) 12));
        this.peerConnections = new ConcurrentHashMap();
        // The global initialize call has to come before the factory builder is used; the field
        // trial string turns on H264 High Profile.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(activity).setEnableInternalTracer(true).setFieldTrials("WebRTC-H264HighProfile/Enabled/").createInitializationOptions());
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        // The two boolean flags enable the Intel VP8 encoder and H264 High Profile, both built on
        // the shared EGL context.
        DefaultVideoEncoderFactory defaultVideoEncoderFactory = new DefaultVideoEncoderFactory(getEglContext(), true, true);
        DefaultVideoDecoderFactory defaultVideoDecoderFactory = new DefaultVideoDecoderFactory(getEglContext());
        this.peerConnectionFactory = PeerConnectionFactory.builder().setOptions(options).setVideoEncoderFactory(defaultVideoEncoderFactory).setVideoDecoderFactory(defaultVideoDecoderFactory).createPeerConnectionFactory();
    }

    public final void addIceCandidate(IceCandidate iceCandidate, String str) {
        // These getClass calls act as null checks: a null candidate or id throws
        // NullPointerException here.
        iceCandidate.getClass();
        str.getClass();
        // If the id is unknown, the candidate is silently dropped.
        PeerConnection peerConnection = (PeerConnection) this.peerConnections.get(str);
        if (peerConnection != null) {
            peerConnection.addIceCandidate(iceCandidate);
        }
    }

    public final void createAnswer(SdpObserver sdpObserver, boolean z, String str) {
        str.getClass();
        MediaConstraints mediaConstraints = new MediaConstraints();
        // z decides only whether remote video is requested, and audio is always requested; for
        // example, z=false gives OfferToReceiveVideo=false and OfferToReceiveAudio=true.
        MediaConstraints.KeyValuePair videoOffer = new MediaConstraints.KeyValuePair("OfferToReceiveVideo", z ? "true" : "false");
        List list = mediaConstraints.mandatory;
        list.add(videoOffer);
        list.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        PeerConnection peerConnection = (PeerConnection) this.peerConnections.get(str);
        if (peerConnection != null) {
            peerConnection.createAnswer(sdpObserver, mediaConstraints);
        }
    }

    public final void createOffer(SdpObserver sdpObserver, boolean z, String str) {
        // There is no up-front check on str here, but a null id still throws NullPointerException
        // from ConcurrentHashMap.get below.
        MediaConstraints mediaConstraints = new MediaConstraints();
        MediaConstraints.KeyValuePair videoOffer = new MediaConstraints.KeyValuePair("OfferToReceiveVideo", z ? "true" : "false");
        List list = mediaConstraints.mandatory;
        list.add(videoOffer);
        list.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        PeerConnection peerConnection = (PeerConnection) this.peerConnections.get(str);
        if (peerConnection != null) {
            peerConnection.createOffer(sdpObserver, mediaConstraints);
        }
    }

    public final EglBase.Context getEglContext() {
        Object value = this.eglContextHolder.getValue();
        // A null value from the lazy holder throws NullPointerException before the cast.
        value.getClass();
        return (EglBase.Context) value;
    }

    public final void createPeerConnection(PeerConnection.Observer peerConnectionObserver, String str) {
        str.getClass();
        ConcurrentHashMap concurrentHashMap = this.peerConnections;
        // An existing connection under the same id is removed and closed first, so a repeat call
        // replaces it; errors while closing it are ignored so that creation still goes ahead.
        PeerConnection peerConnection = (PeerConnection) concurrentHashMap.remove(str);
        if (peerConnection != null) {
            try {
                peerConnection.close();
                peerConnection.dispose();
            } catch (Exception unused) {
            }
        }
        // One public STUN server is used for ICE, and there is no TURN server.
        PeerConnection.RTCConfiguration rTCConfiguration = new PeerConnection.RTCConfiguration(CollectionsKt.listOf(PeerConnection.IceServer.builder("stun:stun.l.google.com:19302").createIceServer()));
        // Unified Plan is the semantics under which addTrack with stream ids is used below.
        rTCConfiguration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        PeerConnectionFactory peerConnectionFactory = this.peerConnectionFactory;
        PeerConnection createPeerConnection = peerConnectionFactory != null ? peerConnectionFactory.createPeerConnection(rTCConfiguration, peerConnectionObserver) : null;
        // If creation returns null, nothing is stored and the id is left with no connection,
        // because the old one was already removed.
        if (createPeerConnection != null) {
            AudioTrack audioTrack = this.audioTrack;
            if (audioTrack != null) {
                // The stream id matches the track id that createLocalAudioTrack uses; a track
                // created after this call is not added to this connection.
                createPeerConnection.addTrack(audioTrack, CollectionsKt.listOf("101_LOCAL_AUDIO"));
            }
            VideoTrack videoTrack = this.videoTrack;
            if (videoTrack != null) {
                createPeerConnection.addTrack(videoTrack, CollectionsKt.listOf("100_LOCAL_VIDEO"));
            }
            // The connection is stored only after its tracks are added, so lookups by id never see
            // it half-built.
            concurrentHashMap.put(str, createPeerConnection);
        }
    }

    public final void setLocalDescription(SdpObserver sdpObserver, SessionDescription sessionDescription, String str) {
        str.getClass();
        // If the id is unknown, the observer is never called.
        PeerConnection peerConnection = (PeerConnection) this.peerConnections.get(str);
        if (peerConnection != null) {
            peerConnection.setLocalDescription(sdpObserver, sessionDescription);
        }
    }

    public final void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sessionDescription, String str) {
        str.getClass();
        // Same lookup as setLocalDescription: an unknown id leaves the observer uncalled.
        PeerConnection peerConnection = (PeerConnection) this.peerConnections.get(str);
        if (peerConnection != null) {
            peerConnection.setRemoteDescription(sdpObserver, sessionDescription);
        }
    }

    public final void createLocalAudioTrack() {
        // The method is idempotent, so a second call keeps the existing source and track.
        if (this.audioTrack != null) {
            return;
        }
        // Empty constraints leave the audio source on the library's default settings.
        MediaConstraints mediaConstraints = new MediaConstraints();
        PeerConnectionFactory peerConnectionFactory = this.peerConnectionFactory;
        this.audioSource = peerConnectionFactory != null ? peerConnectionFactory.createAudioSource(mediaConstraints) : null;
        AudioSource audioSource = this.audioSource;
        // The track id is the same string used as the stream id in createPeerConnection.
        this.audioTrack = peerConnectionFactory != null ? peerConnectionFactory.createAudioTrack("101_LOCAL_AUDIO", audioSource) : null;
    }

    /**
     * Idempotent: an existing track is kept, along with its source and the front camera's capturer.
     */
    public final void createLocalVideoTrack() {
        if (this.videoTrack != null) {
            return;
        }
        Camera2Enumerator camera2Enumerator = new Camera2Enumerator(this.activity);
        // The first front-facing device wins; if none exists, videoTrack stays null and a later
        // call enumerates the cameras again.
        for (String deviceName : camera2Enumerator.getDeviceNames()) {
            if (camera2Enumerator.isFrontFacing(deviceName)) {
                this.cameraCapturer = camera2Enumerator.createCapturer(deviceName, null);
                break;
            }
        }
        CameraVideoCapturer cameraVideoCapturer = this.cameraCapturer;
        // No front camera: no local video.
        if (cameraVideoCapturer == null) {
            return;
        }
        // The camera's frames come through a texture on the manager's EGL context.
        this.surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", getEglContext());
        PeerConnectionFactory peerConnectionFactory = this.peerConnectionFactory;
        this.videoSource = peerConnectionFactory.createVideoSource(cameraVideoCapturer.isScreencast());
        // The capturer must be initialized before startCapture; its frames go into the video
        // source through the source's capturer observer.
        cameraVideoCapturer.initialize(this.surfaceTextureHelper, this.activity.getApplicationContext(), this.videoSource.getCapturerObserver());
        // Capture is requested at 1280×720 and 30 frames per second.
        cameraVideoCapturer.startCapture(1280, 720, 30);
        // The track is built on a source that is already receiving frames and uses the same id as
        // the video stream in createPeerConnection.
        this.videoTrack = peerConnectionFactory.createVideoTrack("100_LOCAL_VIDEO", this.videoSource);
    }

    /**
     * Each step has its own try so that one failure cannot skip the rest. The order is capturer,
     * helper, then tracks before their sources, then connections, and the factory last.
     */
    public final void release() {
        ConcurrentHashMap concurrentHashMap = this.peerConnections;
        BaseActivity baseActivity = this.activity;
        try {
            try {
                VideoCapturer videoCapturer = this.cameraCapturer;
                if (videoCapturer != null) {
                    // Capture is stopped before the capturer is disposed in the next step.
                    videoCapturer.stopCapture();
                }
            } catch (Exception unused) {
            }
            try {
                VideoCapturer videoCapturer2 = this.cameraCapturer;
                if (videoCapturer2 != null) {
                    videoCapturer2.dispose();
                }
            } catch (Exception unused2) {
            }
            try {
                // Each field is set to null even when its dispose threw, so a later release skips
                // these objects.
                this.cameraCapturer = null;
                try {
                    SurfaceTextureHelper surfaceTextureHelper = this.surfaceTextureHelper;
                    if (surfaceTextureHelper != null) {
                        surfaceTextureHelper.dispose();
                    }
                } catch (Exception unused3) {
                }
                this.surfaceTextureHelper = null;
                try {
                    MediaStreamTrack mediaStreamTrack = this.audioTrack;
                    if (mediaStreamTrack != null) {
                        // The track is disabled before dispose so that it stops passing media
                        // first.
                        mediaStreamTrack.setEnabled(false);
                    }
                    AudioTrack audioTrack = this.audioTrack;
                    if (audioTrack != null) {
                        audioTrack.dispose();
                    }
                } catch (Exception unused4) {
                }
                this.audioTrack = null;
                try {
                    MediaSource mediaSource = this.audioSource;
                    if (mediaSource != null) {
                        mediaSource.dispose();
                    }
                } catch (Exception unused5) {
                }
                this.audioSource = null;
                try {
                    MediaStreamTrack mediaStreamTrack2 = this.videoTrack;
                    if (mediaStreamTrack2 != null) {
                        mediaStreamTrack2.setEnabled(false);
                    }
                    VideoTrack videoTrack = this.videoTrack;
                    if (videoTrack != null) {
                        videoTrack.dispose();
                    }
                } catch (Exception unused6) {
                }
                this.videoTrack = null;
                try {
                    VideoSource videoSource = this.videoSource;
                    if (videoSource != null) {
                        videoSource.dispose();
                    }
                } catch (Exception unused7) {
                }
                this.videoSource = null;
                // The connections are copied and the map is cleared before any are closed, so from
                // then on the signaling methods find no connection and do nothing.
                ArrayList arrayList = new ArrayList(concurrentHashMap.values());
                concurrentHashMap.clear();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    PeerConnection peerConnection = (PeerConnection) it.next();
                    try {
                        peerConnection.close();
                        peerConnection.dispose();
                    } catch (Exception unused8) {
                    }
                }
                // The factory is disposed only after the tracks, sources and connections it
                // created.
                try {
                    PeerConnectionFactory peerConnectionFactory = this.peerConnectionFactory;
                    if (peerConnectionFactory != null) {
                        peerConnectionFactory.dispose();
                    }
                } catch (Exception unused9) {
                }
            } catch (Exception e) {
                // Only failures outside the inner try blocks, such as copying the map, get here.
                e.printStackTrace();
            }
        } finally {
            // The helper is notified in finally, so it runs even if teardown throws.
            ActivityHelper.onMediaReleased(baseActivity);
        }
    }
}
