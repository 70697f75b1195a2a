package unnamed;

import android.app.Activity;
import android.media.AudioManager;

/**
 * What a screen does once its call media are released: the audio goes back from the call
 * (communication mode, speaker) to normal playback.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void onMediaReleased(Activity activity) {
        AudioManager audioManager = (AudioManager) activity.getSystemService("audio");
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
        }
    }
}
