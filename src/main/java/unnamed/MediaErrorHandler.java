/*
 * Handles MediaPlayer errors for a post's view holder in one of two modes fixed by the
 * constructor. Mode 0, set by the adapter constructor, hides the loading indicator and the video,
 * shows the play button and the thumbnail, and clears a pending hide. Mode 1, set by the
 * single-argument constructor, clears the prepared and playing flags and hides the indicator. Both
 * modes return true, so the player treats the error as handled.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.valdera.zero.R;
import com.valdera.zero.controller.PublicationsAdapter;

public final class MediaErrorHandler implements MediaPlayer.OnErrorListener {
    public final byte mode;
    public final PostViewHolder owner;

    public MediaErrorHandler(PostViewHolder postViewHolder) {
        this.mode = 1;
        this.owner = postViewHolder;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        byte mode = this.mode;
        PostViewHolder holder = this.owner;

        switch (mode) {
            case 0:
                // Visibility 8 is View.GONE and 0 is View.VISIBLE.
                holder.loadingIndicator.setVisibility(8);
                holder.isVideoPrepared = false;
                holder.postVideo.setVisibility(8);
                ImageView postPlayBtn = holder.videoPlayButton;
                postPlayBtn.setImageResource(R.drawable.baseline_play_circle_24);
                postPlayBtn.setVisibility(0);
                View postThumbnail = holder.videoThumbnail;
                // The thumbnail view may be absent, so it is only shown when present.
                if (postThumbnail != null) {
                    postThumbnail.setVisibility(0);
                }

                PublicationsAdapter.clearPendingHide(holder);
                return true;

            default:
                holder.isPrepared = false;
                holder.isPlaying = false;
                holder.loadingIndicator.setVisibility(8);
                return true;
        }
    }

    public MediaErrorHandler(PostViewHolder postViewHolder, PublicationsAdapter adapter) {
        this.mode = 0;
        this.owner = postViewHolder;
    }
}
