/*
 * Handles a click on a short video item as a seven-argument function, with behaviour chosen by the
 * mode byte. Both modes store the clicked item's button, thumbnail, texture, seek bar and two
 * timers on the Videos screen, so later code acts on that item. Mode 0 toggles play and pause only
 * when the clicked clip is the one the service's engine holds. Any other mode records the clip's
 * index in the adapter and starts the clip with playShortVideo. Each path returns Unit.
 */
package unnamed;

import android.view.TextureView;
import android.widget.ImageView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseVideoClip;
import com.valdera.zero.utils.VideoService;
import com.valdera.zero.view.Videos;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function7;
import androidx.core.content.ContextCompat;

public final class VideoActionHandler implements Function7 {
    public final byte mode;
    public final Videos videos;

    public VideoActionHandler(Videos videos, byte mode) {
        this.mode = mode;
        this.videos = videos;
    }

    public final Object invoke(Object clipArg, Object textureArg, Object buttonArg, Object thumbnailArg, Object startArg, Object endArg, Object seekBarArg) {
        Object result;
        String currentId;
        FirebaseVideoClip currentClip;
        byte mode = this.mode;
        Videos videos = this.videos;
        // Arguments arrive as Object and are cast in a fixed order: clip, texture, button,
        // thumbnail, start timer, end timer, slider. An argument of the wrong type throws
        // ClassCastException.
        FirebaseVideoClip firebaseVideoClip = (FirebaseVideoClip) clipArg;
        TextureView textureView = (TextureView) textureArg;
        FloatingActionButton floatingActionButton = (FloatingActionButton) buttonArg;
        ImageView imageView = (ImageView) thumbnailArg;
        MaterialTextView startTimer = (MaterialTextView) startArg;
        MaterialTextView endTimer = (MaterialTextView) endArg;
        Slider slider = (Slider) seekBarArg;
        switch (mode) {
            case 0:
                // The same button is stored as both the play-pause button and the fab, so
                // visibility changes through either field affect one view.
                videos.shortVideoPlayPauseButton = floatingActionButton;
                videos.shortVideoFab = floatingActionButton;
                videos.shortVideoThumbnailCurrentlyClicked = imageView;
                videos.shortVideoTextureCurrentlyClicked = textureView;
                videos.shortVideoSeekBar = slider;
                videos.shortVideoStartTimer = startTimer;
                videos.shortVideoEndTimer = endTimer;
                VideoService videoService = videos.videoService;
                // With no service or no current clip, currentId stays null. The comparison below
                // is then false unless the clicked clip's id is also null, and nothing toggles.
                if (videoService == null || (currentClip = videoService.getVideoEngine().currentClip) == null) {
                    currentId = null;
                } else {
                    currentId = currentClip.getId();
                }
                if (Intrinsics.areEqual(currentId, firebaseVideoClip.getId())) {
                    VideoService playingService = videos.videoService;
                    // A missing service counts as not playing, so this branch runs. startPlayback
                    // is then skipped, but the fab is still hidden.
                    if (playingService == null || !playingService.getVideoEngine().isPlaying()) {
                        VideoService startService = videos.videoService;
                        if (startService != null) {
                            startService.startPlayback();
                        }
                        FloatingActionButton fab = videos.shortVideoFab;
                        if (fab != null) {
                            // 4 is View.INVISIBLE, so the button hides during playback but keeps
                            // its layout space.
                            fab.setVisibility(4);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shortVideoPlayButtonCardCurrentlyClicked");
                            throw null;
                        }
                    } else {
                        VideoService pauseService = videos.videoService;
                        if (pauseService != null) {
                            pauseService.pausePlayback();
                        }
                        // On pause the button shows the play icon. Both references are set to 0,
                        // View.VISIBLE, which is the same view twice.
                        floatingActionButton.setImageDrawable(ContextCompat.getDrawable(videos, R.drawable.baseline_play_circle_24));
                        FloatingActionButton fab = videos.shortVideoFab;
                        if (fab != null) {
                            fab.setVisibility(0);
                            floatingActionButton.setVisibility(0);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shortVideoPlayButtonCardCurrentlyClicked");
                            throw null;
                        }
                    }
                }
                // In this mode, clicking a clip other than the current one only updates the stored
                // views.
                return Unit.INSTANCE;
            default:
                result = Unit.INSTANCE;
                ShortVideoAdapter shortVideoAdapter = videos.shortVideosAdapter;
                if (shortVideoAdapter != null) {
                    // indexOf relies on the clip's equals; a clip not found in the adapter's list
                    // gives -1.
                    videos.currentShortVideoIndex = shortVideoAdapter.items.indexOf(firebaseVideoClip);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("shortVideosAdapter");
                    throw null;
                }
                videos.shortVideoPlayPauseButton = floatingActionButton;
                videos.shortVideoFab = floatingActionButton;
                videos.shortVideoThumbnailCurrentlyClicked = imageView;
                videos.shortVideoTextureCurrentlyClicked = textureView;
                videos.shortVideoSeekBar = slider;
                videos.shortVideoStartTimer = startTimer;
                videos.shortVideoEndTimer = endTimer;
                // The views are stored first, so they are already set when playShortVideo runs for
                // this clip.
                videos.playShortVideo(firebaseVideoClip);
                break;
        }
        return result;
    }
}
