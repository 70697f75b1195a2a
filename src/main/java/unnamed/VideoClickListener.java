package unnamed;

import android.view.View;

import com.valdera.zero.model.FirebaseVideoClip;

/**
 * The taps on a long-video row (VideoListAdapter), by kind: 0 the thumbnail and 1 the play button
 * open the clip (VideoClipClickListener); 2 the report button hands it to the row menu; 3 the share
 * button opens the row's share list; 4 (the comments button) opens the row's comments.
 */
public final class VideoClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final FirebaseVideoClip clip;
    public final VideoFeedViewHolder holder;
    public final byte kind;

    public VideoClickListener(VideoListAdapter adapter, FirebaseVideoClip clip, VideoFeedViewHolder holder, byte kind) {
        this.adapter = adapter;
        this.clip = clip;
        this.holder = holder;
        this.kind = kind;
    }

    public VideoClickListener(FirebaseVideoClip clip, VideoFeedViewHolder holder, VideoListAdapter adapter, byte kind) {
        this(adapter, clip, holder, kind);
    }

    /** The comments button of the row. */
    public VideoClickListener(VideoFeedViewHolder holder, VideoListAdapter adapter, FirebaseVideoClip clip) {
        this(adapter, clip, holder, (byte) 4);
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
            case 1:
                new VideoClipClickListener(this.adapter, this.clip, this.kind).onClick(view);
                return;
            case 2:
                this.adapter.onMenu.invoke(this.clip, this.holder.getBindingAdapterPosition(), null);
                return;
            case 3:
                this.holder.sharesCard.setVisibility(View.VISIBLE);
                this.adapter.videos.setupShareFriendsList(this.clip.getId(), this.holder.sharesRecycler, this.holder.searchInput, this.holder.sharesCard);
                return;
            default:
                this.holder.commentsCard.setVisibility(View.VISIBLE);
                this.adapter.videos.setupComments(this.clip.getId(), this.holder.commentsRecycler, this.holder.sendButton, this.holder.messageInput);
        }
    }
}
