package unnamed;

import android.view.View;

/**
 * Closes a panel of a long-video row (kind 4: the comments card); the comments listener of the
 * row's clip is released.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final VideoFeedViewHolder holder;
    public final byte kind;

    public HolderClickListener(VideoFeedViewHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.holder.commentsCard.setVisibility(View.GONE);
        if (this.holder.video != null) {
            this.holder.adapter.onRecycled.invoke(this.holder.video);
        }
    }
}
