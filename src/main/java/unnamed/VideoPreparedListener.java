/*
 * Runs when a MediaPlayer is prepared and starts playback for one of four player types. The two
 * view-holder branches reveal the video: they size the seek slider to the duration, reset the time
 * labels, attach a buffering info listener, hide the thumbnail and play button, start the
 * VideoView, replace the pending task stored on the holder with a new one posted to the card, and
 * pass the video view to a function held by the adapter. The two player branches mark the player
 * prepared, start the MediaPlayer, then run the optional callback and the player's own stored
 * listener, in that order.
 */
package unnamed;

import com.valdera.zero.controller.PublicationsAdapter;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.material.slider.Slider;
import kotlin.jvm.functions.Function0;

/**
 * Shared prepared listener. kind sets the types of target and callback: 0 PostViewHolder2 with
 * PublicationAdapter, 1 SongPlayer with an optional Function0, 2 PostViewHolder with
 * PublicationsAdapter, any other value VideoPlayerController with an optional Function0. A
 * mismatch throws ClassCastException.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final byte kind;
    public final Object target;
    public final Object callback;

    public VideoPreparedListener(Object target, Object callback, byte kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        byte kind = this.kind;
        Object callback = this.callback;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    PostViewHolder2 viewHolder = (PostViewHolder2) target;
                    PublicationAdapter adapter = (PublicationAdapter) callback;
                    viewHolder.isVideoPlaying = true;
                    VideoView videoView = viewHolder.postVideo;
                    Slider slider = viewHolder.videoSeekBar;
                    // 8 is View.GONE, so the loading indicator leaves the layout.
                    viewHolder.feedsLoadingIndicator.setVisibility(8);
                    int duration = mp.getDuration();
                    // A negative duration is clamped to 0, which skips the slider and end-label
                    // setup below.
                    if (duration < 0) {
                        duration = 0;
                    }
                    if (duration > 0) {
                        float f = duration;
                        // Duration is in milliseconds; 95000 gives a slider range of 0 to 95000.
                        float maxValue = Math.max(1.0f, f);
                        if (slider != null) {
                            // The range is set before the value, so the value 0 falls inside the
                            // new range.
                            slider.setValueFrom(0.0f);
                        }
                        if (slider != null) {
                            slider.setValueTo(maxValue);
                        }
                        if (slider != null) {
                            slider.setValue(0.0f);
                        }
                        TextView videoEndTimeText = viewHolder.videoEndTimer;
                        if (videoEndTimeText != null) {
                            videoEndTimeText.setText(PublicationAdapter.formatDuration(duration));
                        }
                    }
                    TextView videoStartTimeText = viewHolder.videoStartTimer;
                    if (videoStartTimeText != null) {
                        // The start label is reset to 00:00 even when the duration is unknown.
                        videoStartTimeText.setText("00:00");
                    }
                    // This holder type uses case byte 0 for the buffering listener; the
                    // PostViewHolder branch uses 1.
                    mp.setOnInfoListener(new BufferingListener(viewHolder, (byte) 0));
                    View videoThumbnail = viewHolder.videoThumbnail;
                    if (videoThumbnail != null) {
                        videoThumbnail.setVisibility(8);
                    }
                    viewHolder.videoPlayButton.setVisibility(8);
                    videoView.start();
                    // The old pending task is cleared before the new HideRunnable2 takes its place
                    // in hideRunnable, so the field refers to the task just posted.
                    PublicationAdapter.cancelPendingRunnable(viewHolder);
                    HideRunnable2 hideRunnable = new HideRunnable2(viewHolder, adapter, (byte) 24, false);
                    viewHolder.hideRunnable = hideRunnable;
                    // post queues the task on the card's UI message queue rather than running it
                    // now.
                    viewHolder.videoCard.post(hideRunnable);
                    // Passes the started video view to the function in the adapter's
                    // onCommentClick field.
                    adapter.onCommentClick.invoke(videoView);
                    return;
                }
            case 1:
                {
                    SongPlayer player = (SongPlayer) target;
                    Function0 callback2 = (Function0) callback;
                    // prepared is set before start and the callbacks, so code they trigger sees
                    // the player ready.
                    player.prepared = true;
                    mp.start();
                    // The per-call callback runs first, then the player's stored preparedListener;
                    // either may be null and is then skipped.
                    if (callback2 != null) {
                        callback2.invoke();
                    }
                    MusicServiceTask task = player.preparedListener;
                    if (task != null) {
                        task.invoke();
                    }
                    return;
                }
            case 2:
                {
                    PostViewHolder viewHolder = (PostViewHolder) target;
                    PublicationsAdapter adapter = (PublicationsAdapter) callback;
                    viewHolder.isVideoPrepared = true;
                    VideoView videoView = viewHolder.postVideo;
                    Slider slider = viewHolder.videoSeekBar;
                    viewHolder.loadingIndicator.setVisibility(8);
                    // A negative duration is clamped to 0, so the slider and end label are left as
                    // they were.
                    int duration = mp.getDuration();
                    if (duration < 0) {
                        duration = 0;
                    }
                    if (duration > 0) {
                        float f = duration;
                        // With a duration of 60000 ms the slider runs from 0 to 60000 and starts
                        // at 0.
                        float maxValue = Math.max(1.0f, f);
                        if (slider != null) {
                            slider.setValueFrom(0.0f);
                        }
                        if (slider != null) {
                            slider.setValueTo(maxValue);
                        }
                        if (slider != null) {
                            slider.setValue(0.0f);
                        }
                        TextView videoEndTimer = viewHolder.videoEndTimer;
                        if (videoEndTimer != null) {
                            videoEndTimer.setText(PublicationsAdapter.formatDuration(duration));
                        }
                    }
                    TextView videoStartTimeText = viewHolder.videoStartTimer;
                    if (videoStartTimeText != null) {
                        videoStartTimeText.setText("00:00");
                    }
                    // Case byte 1 selects this holder type in the shared buffering listener.
                    mp.setOnInfoListener(new BufferingListener(viewHolder, (byte) 1));
                    View videoThumbnail = viewHolder.videoThumbnail;
                    if (videoThumbnail != null) {
                        videoThumbnail.setVisibility(8);
                    }
                    viewHolder.videoPlayButton.setVisibility(8);
                    videoView.start();
                    // The pending task is cleared before a new TaskRunner5 replaces it in
                    // mediaController and is posted to the card.
                    PublicationsAdapter.clearPendingHide(viewHolder);
                    TaskRunner5 runner = new TaskRunner5(viewHolder, adapter, (byte) 11, false);
                    viewHolder.mediaController = runner;
                    viewHolder.videoCard.post(runner);
                    // Passes the started video view to the function in the adapter's onDeleteClick
                    // field.
                    adapter.onDeleteClick.invoke(videoView);
                    return;
                }
            default:
                {
                    VideoPlayerController videoPlayerController = (VideoPlayerController) target;
                    Function0 actionCallable = (Function0) callback;
                    // Marked prepared before playback starts and before either callback runs.
                    videoPlayerController.prepared = true;
                    mp.start();
                    // The optional callback runs before the controller's primaryCallback; each is
                    // skipped when null.
                    if (actionCallable != null) {
                        actionCallable.invoke();
                    }
                    VideoControlTask videoControlTask = videoPlayerController.primaryCallback;
                    if (videoControlTask != null) {
                        videoControlTask.invoke();
                    }
                    return;
                }
        }
    }
}
