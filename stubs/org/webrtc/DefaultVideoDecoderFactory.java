// Stand-in for WebRTC's video decoder factory (org.webrtc, stream-webrtc-android): the real one builds the
// native software decoders, which can't load on the JVM. No video is decoded here.
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }

    @Override
    public VideoDecoder createDecoder(VideoCodecInfo info) {
        return null;
    }
}
