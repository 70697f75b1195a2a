// Stand-in for WebRTC's native media engine (org.webrtc.PeerConnectionFactory of stream-webrtc-android, whose
// native library can't load on the JVM): the members the app calls. It makes stand-in PeerConnections
// (see PeerConnection.java); there is no microphone here, so it hands out no audio source or track. The camera is the
// device's, through the library's own Camera2 capturer; the video source and track it hands out for it are the
// library's own classes on stand-in native objects (see NativeAndroidVideoTrackSource.java, JniCommon.java), which
// take no frames.
package org.webrtc;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

public class PeerConnectionFactory {
    private static final AtomicLong NATIVE_OBJECTS = new AtomicLong();

    public static void initialize(InitializationOptions options) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration, PeerConnection.Observer observer) {
        return new PeerConnection(observer);
    }

    /** No microphone here: no source. */
    public AudioSource createAudioSource(MediaConstraints constraints) {
        return null;
    }

    /** No microphone here: no track. */
    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return null;
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource(NATIVE_OBJECTS.incrementAndGet());
    }

    /** The native track keeps only its enabled flag here. */
    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(NATIVE_OBJECTS.incrementAndGet()) {
            private boolean enabled = true;

            @Override
            public boolean enabled() {
                return enabled;
            }

            @Override
            public boolean setEnabled(boolean enable) {
                enabled = enable;
                return true;
            }
        };
    }

    public void dispose() {
    }

    public static class InitializationOptions {
        public static Builder builder(Context context) {
            return new Builder();
        }

        public static class Builder {
            public Builder setEnableInternalTracer(boolean enable) {
                return this;
            }

            public Builder setFieldTrials(String fieldTrials) {
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions();
            }
        }
    }

    public static class Options {
    }

    public static class Builder {
        public Builder setOptions(Options options) {
            return this;
        }

        public Builder setVideoEncoderFactory(VideoEncoderFactory factory) {
            return this;
        }

        public Builder setVideoDecoderFactory(VideoDecoderFactory factory) {
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            return new PeerConnectionFactory();
        }
    }
}
