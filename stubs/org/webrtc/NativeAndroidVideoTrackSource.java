// Stand-in for WebRTC's native video track source (org.webrtc.NativeAndroidVideoTrackSource of stream-webrtc-android,
// the bridge to its native library, which can't load on the JVM): the member the app's calls reach. The library's own
// VideoSource hands it the camera capturer's started/stopped state; with no native engine that state goes no further.
package org.webrtc;

class NativeAndroidVideoTrackSource {
    public NativeAndroidVideoTrackSource(long nativeAndroidVideoTrackSource) {
    }

    public void setState(boolean isLive) {
    }
}
