/*
 * Handles a click on a media control for a BaseActivity, with the action byte fixed at
 * construction choosing what happens: skip to the next item, stop playback, or open the screen
 * matching the active controller.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import com.valdera.zero.view.BaseActivity;
import com.valdera.zero.view.Music;
import com.valdera.zero.view.Videos;

import kotlin.jvm.internal.Intrinsics;

public final class ControlClickListener implements View.OnClickListener {
    public final byte action;
    public final BaseActivity activity;

    public ControlClickListener(BaseActivity baseActivity, byte action) {
        this.action = action;
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte action = this.action;
        BaseActivity baseActivity = this.activity;
        switch (action) {
            case 0:
                MediaControllerCompat playerHolder = baseActivity.activeController;
                // With no active controller the click does nothing.
                if (playerHolder != null) {
                    playerHolder.getTransportControls().skipToNext();
                    return;
                }
                return;
            case 1:
                MediaControllerCompat playerHolder2 = baseActivity.activeController;
                if (playerHolder2 != null) {
                    playerHolder2.getTransportControls().stop();
                    return;
                }
                return;
            default:
                Class cls;
                // The comparison is null-safe, so when both controllers are null they count as
                // equal and Videos opens.
                if (Intrinsics.areEqual(baseActivity.activeController, baseActivity.videoController)) {
                    cls = Videos.class;
                } else {
                    cls = Music.class;
                }
                Intent intent = new Intent(baseActivity, cls);
                // 131072 is FLAG_ACTIVITY_REORDER_TO_FRONT, which brings an existing instance of
                // the screen forward instead of stacking a new one.
                intent.setFlags(131072);
                baseActivity.startActivity(intent);
                return;
        }
    }
}
