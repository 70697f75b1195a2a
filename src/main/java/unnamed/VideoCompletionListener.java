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

    public VideoCompletionListener(PublicationAdapter adapter, PostViewHolder2 holder, BasePublication publication, byte kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.publication = publication;
        this.kind = kind;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        holder.videoPlayButton.setImageResource(R.drawable.baseline_play_circle_24);
        holder.videoPlayButton.setVisibility(View.VISIBLE);
        PublicationAdapter.stopVideoProgress(holder);
        if (publication.getSponsored()) {
            adapter.onShareClick.invoke(publication);
        }
    }
}
