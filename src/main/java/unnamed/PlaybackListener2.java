package unnamed;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Completion listener of a feed row's song player (PublicationAdapter, kind 2): the spinner
 * hides, the audio slider goes back to 0 and the progress loop posted on the audio card stops.
 */
public final class PlaybackListener2 implements MediaPlayer.OnCompletionListener {
    public final PostViewHolder2 holder;
    public final byte kind;

    public PlaybackListener2(PostViewHolder2 holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        holder.feedsLoadingIndicator.setVisibility(View.GONE);
        holder.audioSeekBar.setValue(holder.audioSeekBar.getValueFrom());
        Runnable progress = holder.getAudioProgressRunnable();
        if (progress != null) {
            holder.audioCard.removeCallbacks(progress);
        }
    }
}
