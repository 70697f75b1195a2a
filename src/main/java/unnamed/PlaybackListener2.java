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

    /** The video engine whose player completed (kind 3); null for a feed row. */
    public final VideoPlayerController controller;

    /** Kind 3: the video engine's player reached its end; the engine's completion callback runs. */
    public PlaybackListener2(VideoPlayerController controller, byte kind) {
        this.holder = null;
        this.kind = kind;
        this.controller = controller;
    }

    public PlaybackListener2(PostViewHolder2 holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
        this.controller = null;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (this.controller != null) {
            VideoControlTask completion = this.controller.secondaryCallback;
            if (completion != null) {
                completion.invoke();
            }
            return;
        }
        holder.feedsLoadingIndicator.setVisibility(View.GONE);
        holder.audioSeekBar.setValue(holder.audioSeekBar.getValueFrom());
        Runnable progress = holder.getAudioProgressRunnable();
        if (progress != null) {
            holder.audioCard.removeCallbacks(progress);
        }
    }
}
