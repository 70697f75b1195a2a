package unnamed;

import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.material.slider.Slider;

import kotlin.ranges.RangesKt;

/**
 * The video progress loop of a feed row (kind 24), posted on the video card when the video
 * starts: the video slider follows the playing position (clamped to its range) and the start
 * timer shows it, every 500 ms while the video plays. PublicationAdapter.stopVideoProgress takes
 * it off the card. DispatchRunnable kind 11 is the same loop for the row's song.
 */
public final class HideRunnable2 implements Runnable {
    public final PostViewHolder2 holder;
    public final PublicationAdapter adapter;
    public final byte kind;

    public HideRunnable2(PostViewHolder2 holder, PublicationAdapter adapter, byte kind, boolean unused) {
        this.holder = holder;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        VideoView video = holder.postVideo;
        try {
            int position = video.getCurrentPosition();
            Slider slider = holder.videoSeekBar;
            if (slider != null) {
                slider.setValue(RangesKt.coerceIn((float) position, slider.getValueFrom(), Math.max(slider.getValueFrom() + 1.0f, slider.getValueTo())));
            }
            TextView startTimer = holder.videoStartTimer;
            if (startTimer != null) {
                startTimer.setText(PublicationAdapter.formatDuration((long) position));
            }
            if (video.isPlaying()) {
                holder.videoCard.postDelayed(this, 500L);
            }
        } catch (Exception ignored) {
        }
    }
}
