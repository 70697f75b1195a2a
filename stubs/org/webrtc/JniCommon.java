// Stand-in for WebRTC's JNI helpers (org.webrtc.JniCommon of stream-webrtc-android, whose native library can't load
// on the JVM): the member the app's calls reach. Disposing the video source and track that the stand-in
// PeerConnectionFactory hands out releases their native object, of which there is none here.
package org.webrtc;

public class JniCommon {
    public static void nativeReleaseRef(long refCountedPointer) {
    }
}
