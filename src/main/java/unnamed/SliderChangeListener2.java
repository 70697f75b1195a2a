/*
 * Routes slider changes to media seeking, with type picking the target. Type 0 moves a post's
 * video and its start-time label, type 1 moves a post's MediaPlayer, and any other value moves the
 * Videos screen's engine and subtitles. Only changes made by the user act, so setting the slider
 * value from code triggers no seek.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.valdera.zero.utils.VideoService;
import com.valdera.zero.view.Videos;

public final class SliderChangeListener2 implements Slider.OnChangeListener {
    public final byte type;
    public final Object target;

    /**
     * This form always uses type 0, with the holder as the target.
     */
    public SliderChangeListener2(PostViewHolder2 holder, PublicationAdapter adapter) {
        this.type = 0;
        this.target = holder;
    }

    @Override
    public final void onValueChange(Slider obj, float value, boolean fromUser) {
        switch (this.type) {
            case 0: {
                Slider slider = (Slider) obj;
                PostViewHolder2 holder = (PostViewHolder2) this.target;
                if (fromUser) {
                    TextView videoStartTimer = holder.videoStartTimer;
                    if (videoStartTimer != null) {
                        videoStartTimer.setText(PublicationAdapter.formatDuration((long) value));
                    }
                    // The video is seeked only while it plays; for a paused video only the label
                    // changes.
                    if (holder.isVideoPlaying) {
                        // Exceptions from seeking are swallowed, so a player in a bad state does
                        // not crash the slider callback.
                        try {
                            holder.postVideo.seekTo((int) value);
                        } catch (Exception e) {}
                    }
                }
                break;
            }

            case 1: {
                Slider slider = (Slider) obj;
                PostViewHolder2 holder = (PostViewHolder2) this.target;
                if (fromUser) {
                    try {
                        MediaPlayer mediaPlayer = holder.mediaPlayer;
                        if (mediaPlayer != null) {
                            mediaPlayer.seekTo((int) value);
                        }
                    } catch (Exception e) {}
                }
                break;
            }

            default: {
                Slider slider = (Slider) obj;
                Videos videos = (Videos) this.target;
                boolean z = Videos.isActivityVisible;
                if (fromUser) {
                    VideoService videoService = videos.videoService;
                    // A missing videoService skips the seek, but the subtitles still update to the
                    // new position.
                    if (videoService != null) videoService.getVideoEngine().seekTo((int) value);
                    videos.updateSubtitleText((long) value);
                }
                break;
            }
        }
    }

    /**
     * Any b other than 0 or 1 selects the Videos branch, where target must be a Videos or the cast
     * throws.
     */
    public SliderChangeListener2(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }
}
