package unnamed;

import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import com.valdera.zero.view.BaseActivity;

/**
 * The mini player's play/pause button: pauses the active controller when it was playing at the
 * last update, and plays it otherwise.
 */
public final class PlayPauseClickListener implements View.OnClickListener {
    public final boolean isPlaying;
    public final BaseActivity activity;

    public PlayPauseClickListener(boolean isPlaying, BaseActivity activity) {
        this.isPlaying = isPlaying;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MediaControllerCompat controller = this.activity.activeController;
        if (controller == null) {
            return;
        }
        if (this.isPlaying) {
            controller.getTransportControls().pause();
        } else {
            controller.getTransportControls().play();
        }
    }
}
