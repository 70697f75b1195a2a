// Stand-in for WebRTC's native metrics (org.webrtc.Histogram of stream-webrtc-android, the bridge to its native
// library, which can't load on the JVM): the members the library's own Camera2 capturer calls, which times its camera
// sessions and counts their resolutions. No metrics are kept here.
package org.webrtc;

class Histogram {
    public static Histogram createCounts(String name, int min, int max, int bucketCount) {
        return new Histogram();
    }

    public static Histogram createEnumeration(String name, int max) {
        return new Histogram();
    }

    public void addSample(int sample) {
    }
}
