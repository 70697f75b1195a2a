/*
 * Only surface availability does any work, calling into the Videos screen; size changes and frame
 * updates are ignored, and a destroyed surface is left for the view to release.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.valdera.zero.view.Videos;

/** Starts the live studio's camera preview once its texture view has a surface. */
public final class SurfaceListener implements TextureView.SurfaceTextureListener {
    public final Videos videos;

    public SurfaceListener(Videos videos) {
        this.videos = videos;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.videos.startLivePreview();
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true tells the TextureView to release the SurfaceTexture itself after this
        // call, so nothing here has to.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
