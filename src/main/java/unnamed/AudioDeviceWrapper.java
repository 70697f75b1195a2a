/*
 * Holds one platform AudioDeviceInfo in a final field set once by the constructor.
 */
package unnamed;

import android.media.AudioDeviceInfo;

public final class AudioDeviceWrapper {
    public final AudioDeviceInfo audioDevice;

    public AudioDeviceWrapper(final AudioDeviceInfo audioDevice) {
        this.audioDevice = audioDevice;
    }
}
