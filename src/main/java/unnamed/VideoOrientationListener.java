/*
 * Rotates the long-video texture wrapper on the Videos screen to follow device tilt, but only in
 * full-screen mode.
 */
package unnamed;

import android.view.OrientationEventListener;
import android.view.View;

import com.valdera.zero.view.Videos;
import kotlin.jvm.internal.Intrinsics;

public final class VideoOrientationListener extends OrientationEventListener {
    public final Videos videos;

    public VideoOrientationListener(Videos videos) {
        super(videos);
        this.videos = videos;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // -1 is OrientationEventListener.ORIENTATION_UNKNOWN. Such readings are ignored, as are
        // all readings outside full-screen mode.
        if (orientation == -1 || !this.videos.isFullScreen) {
            return;
        }
        // Angles of 45 to 135 rotate the view to 270, and 225 to 315 rotate it to 90. Other angles
        // keep the current rotation. A null wrapper throws the uninitialized-property exception.
        if (45 <= orientation && orientation < 136) {
            View view = this.videos.longVideoVideoTextureWrapper;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("longVideoVideoTextureWrapper");
                throw null;
            }
            view.setRotation(270.0f);
        } else if (225 <= orientation && orientation < 316) {
            View view2 = this.videos.longVideoVideoTextureWrapper;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("longVideoVideoTextureWrapper");
                throw null;
            }
            view2.setRotation(90.0f);
        }
    }
}
