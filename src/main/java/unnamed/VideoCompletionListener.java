package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.valdera.zero.R;
import com.valdera.zero.model.BasePublication;

/**
 * Completion listener of a feed row's video (kind 0, PublicationAdapter): the play button comes
 * back, the progress loop stops, and a sponsored post's finished view is reported through the
 * adapter's item callback, as a pause is. The other feed adapter's rows do the same on completion.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PublicationAdapter adapter;
    public final PostViewHolder2 holder;
    public final BasePublication publication;
    public final byte kind;

    public final com.valdera.zero.controller.PublicationsAdapter publicationsAdapter;
    public final PostViewHolder postHolder;

    public VideoCompletionListener(PublicationAdapter adapter, PostViewHolder2 holder, BasePublication publication, byte kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.publication = publication;
        this.kind = kind;
        this.publicationsAdapter = null;
        this.postHolder = null;
    }

    /** Kind 1: a row of the other feed adapter (PublicationsAdapter, PostViewHolder; TaskDispatcher). */
    public VideoCompletionListener(com.valdera.zero.controller.PublicationsAdapter adapter, PostViewHolder holder,
            BasePublication publication, byte kind) {
        this.adapter = null;
        this.holder = null;
        this.publication = publication;
        this.kind = kind;
        this.publicationsAdapter = adapter;
        this.postHolder = holder;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (kind == 1) {
            postHolder.videoPlayButton.setImageResource(R.drawable.baseline_play_circle_24);
            postHolder.videoPlayButton.setVisibility(View.VISIBLE);
            com.valdera.zero.controller.PublicationsAdapter.clearPendingHide(postHolder);
            if (publication.getSponsored()) {
                publicationsAdapter.onAttachClick.invoke(publication);
            }
            return;
        }
        holder.videoPlayButton.setImageResource(R.drawable.baseline_play_circle_24);
        holder.videoPlayButton.setVisibility(View.VISIBLE);
        PublicationAdapter.stopVideoProgress(holder);
        if (publication.getSponsored()) {
            adapter.onShareClick.invoke(publication);
        }
    }
}
