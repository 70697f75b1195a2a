/*
 * Indexes the available codecs and answers capability queries: format support per codec,
 * capability support per MIME type, and secure playback.
 */
package unnamed;

import android.media.MediaCodecInfo;

public interface CodecCatalog {
    int getCodecCount();

    MediaCodecInfo getCodecInfoAt(int index);

    boolean isFormatSupported(String name, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    boolean isSecurePlaybackSupported();

    boolean supportsCapabilities(String mimeType, MediaCodecInfo.CodecCapabilities capabilities);
}
