package unnamed;

import android.view.View;

import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseVideoClip;

import kotlin.jvm.internal.Ref;

/**
 * The like (kind 0) and download (kind 1) buttons of a long-video row: the state held for the row
 * flips, the button turns green when set and red when not, and the screen likes or downloads the
 * clip. A downloaded clip is not downloaded again.
 */
public final class VideoToggleListener implements View.OnClickListener {
    public final FirebaseVideoClip clip;
    public final Ref.BooleanRef state;
    public final VideoFeedViewHolder holder;
    public final VideoListAdapter adapter;
    public final byte kind;

    public VideoToggleListener(FirebaseVideoClip clip, Ref.BooleanRef state, VideoFeedViewHolder holder, VideoListAdapter adapter, byte kind) {
        this.clip = clip;
        this.state = state;
        this.holder = holder;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 1 && this.state.element) {
            return;
        }
        this.state.element = !this.state.element;
        int tint = this.state.element ? R.color.green : R.color.red;
        if (this.kind == 0) {
            this.clip.setLiked(this.state.element);
            this.holder.likeButton.setImageTintList(view.getContext().getColorStateList(tint));
            this.adapter.onLike.invoke(this.clip);
        } else {
            this.holder.downloadButton.setImageTintList(view.getContext().getColorStateList(tint));
            // The download of the row (Videos.downloadVideo: the file goes to the verified cache).
            this.adapter.videos.downloadVideo(this.clip.getId());
        }
    }
}
