/*
 * Handles every button tap on the Videos screen with one listener, whose actionId picks one of
 * eighteen numbered cases (0 to 17); any other id falls to the default case. Each case reads and
 * writes fields of the shared Videos activity directly: view references, mode flags such as
 * isShowingShortVideos, isOfflineMode, isFullScreen and isLiveHost, the zoom scale and the
 * playback service. It then calls the activity's own methods to load, play, record or publish. If
 * a required view field is still null when its case runs, the tap throws an
 * UninitializedPropertyAccessException carrying that property name, so these buttons must only be
 * reachable after the activity has bound its views. The live-studio cases 12 and 13 instead test
 * their views for null and skip whatever is missing, and every call on videoService is guarded
 * against a null service.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import kotlinx.coroutines.Job;

import com.valdera.zero.utils.VideoRecorderPermissionHandler;

import android.content.res.ColorStateList;
import android.hardware.camera2.CameraManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.text.Editable;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseVideoClip;
import com.valdera.zero.utils.VideoService;
import com.valdera.zero.view.BaseActivity;
import com.valdera.zero.view.Videos;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import java.util.UUID;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One class serves every button of the screen. Each instance pairs one Videos activity with one
 * actionId that never changes, and that id alone decides what a tap does.
 */
public final class VideosClickHandler implements View.OnClickListener {
    // Selects which button of the Videos screen this listener handles.
    public final byte actionId;
    /**
     * The activity whose views and flags every case changes. It is also the Context passed to
     * toasts, the alert dialog, the permission check and the media recorder.
     */
    public final Videos videos;

    /**
     * Stores both values unchanged. Ids 0 to 17 select a case in onClick; any other value, such as
     * 18, reaches the default case, which caches the current long video.
     */
    public VideosClickHandler(Videos videos, byte actionId) {
        this.actionId = actionId;
        this.videos = videos;
    }

    /**
     * The clicked view is ignored and only actionId is switched on, so the listener behaves the
     * same whichever view it is attached to. Visibility arguments are View constants: 0 is VISIBLE
     * and 8 is GONE, which also removes the view from layout. Toast durations 0 and 1 are
     * LENGTH_SHORT and LENGTH_LONG.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Fallback for the live description in cases 12 and 13. It stays empty when the
        // description input, or its text, is null, and an empty value then takes the generated
        // default built from the login's sub-domain.
        String description = "";
        // Set to 1 in case 13 when the device is in landscape. The recorder's orientation hint is
        // written only while this stays 0.
        int landscape = 0;
        switch (this.actionId) {
            // Case 0 switches between the short-video feed and the long-video screen.
            // isShowingShortVideos holds the current mode; it is flipped first, and then only the
            // views of the new mode are shown.
            case 0: {
                Videos videos = this.videos;
                // Entering the short feed hides every long-video widget (subtitles card, list,
                // search bar, player wrapper, constraint layout and FAB menu) before the short
                // recycler appears.
                if (!videos.isShowingShortVideos) {
                    videos.isShowingShortVideos = true;
                    View subtitlesCard = videos.longVideosSubtitlesCard;
                    if (subtitlesCard == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideosSubtitlesCard");
                        throw null;
                    }
                    subtitlesCard.setVisibility(8);
                    View listRecycler = videos.longVideosListRecyclerView;
                    if (listRecycler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideosListRecyclerView");
                        throw null;
                    }
                    listRecycler.setVisibility(8);
                    View searchBar = videos.longVideoSearchBar;
                    if (searchBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideoSearchBar");
                        throw null;
                    }
                    searchBar.setVisibility(8);
                    View textureWrapper = videos.longVideoVideoTextureWrapper;
                    if (textureWrapper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideoVideoTextureWrapper");
                        throw null;
                    }
                    textureWrapper.setVisibility(8);
                    View constraintLayout = videos.longVideoConstraintLayout;
                    if (constraintLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideoConstraintLayout");
                        throw null;
                    }
                    constraintLayout.setVisibility(8);
                    View fabMenu = videos.layoutFabMenu;
                    if (fabMenu == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutFabMenu");
                        throw null;
                    }
                    fabMenu.setVisibility(8);
                    View shortRecycler = videos.shortVideoRecyclerView;
                    if (shortRecycler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shortVideoRecyclerView");
                        throw null;
                    }
                    // Only the short-video recycler is made visible here. Each long-video view was
                    // set to GONE above, so nothing from the long screen takes layout space.
                    shortRecycler.setVisibility(0);
                    VideoService videoService = videos.videoService;
                    // Playback is paused only when the engine reports it is playing, so an idle or
                    // already paused player is left alone and its icon is not touched. The service
                    // field is read again before pausePlayback because it may be null.
                    if (videoService != null && videoService.getVideoEngine().isPlaying()) {
                        videoService = videos.videoService;
                        if (videoService != null) {
                            videoService.pausePlayback();
                        }
                        videos.updatePlayPauseIcon(false);
                    }
                    // The long-video job is cancelled after its views are hidden, so leaving the
                    // long screen also ends that job. The other branch does the same for the short
                    // feed.
                    videos.cancelLongVideoJob();
                } else {
                    // Returning to long videos shows the list, search bar and FAB menu. The player
                    // wrapper, constraint layout and subtitles card hidden on the way out are not
                    // shown again here, so the list is what appears.
                    videos.isShowingShortVideos = false;
                    View shortRecycler = videos.shortVideoRecyclerView;
                    if (shortRecycler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shortVideoRecyclerView");
                        throw null;
                    }
                    shortRecycler.setVisibility(8);
                    View listRecycler = videos.longVideosListRecyclerView;
                    if (listRecycler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideosListRecyclerView");
                        throw null;
                    }
                    listRecycler.setVisibility(0);
                    View searchBar = videos.longVideoSearchBar;
                    if (searchBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideoSearchBar");
                        throw null;
                    }
                    searchBar.setVisibility(0);
                    View fabMenu = videos.layoutFabMenu;
                    if (fabMenu == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutFabMenu");
                        throw null;
                    }
                    fabMenu.setVisibility(0);
                    VideoService videoService = videos.videoService;
                    // Same guarded pause as the other branch: only a playing engine is paused, and
                    // the play/pause icon is reset to its paused state.
                    if (videoService != null && videoService.getVideoEngine().isPlaying()) {
                        videoService = videos.videoService;
                        if (videoService != null) {
                            videoService.pausePlayback();
                        }
                        videos.updatePlayPauseIcon(false);
                    }
                    // Mirror of the other branch: the short feed's job is cancelled when the short
                    // feed is left.
                    videos.cancelShortVideoJob();
                }
                break;
            }
            // Case 1 switches between online and offline mode, and every later step in this case
            // reads the flipped value.
            case 1: {
                Videos videos = this.videos;
                // XOR with true flips the flag: false becomes true and true becomes false.
                videos.isOfflineMode ^= true;
                View spinner = videos.spinner;
                if (spinner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spinner");
                    throw null;
                }
                // The spinner is shown and raised above its sibling views before either branch
                // starts loading, so it is drawn on top of the lists.
                spinner.setVisibility(0);
                spinner = videos.spinner;
                if (spinner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spinner");
                    throw null;
                }
                spinner.bringToFront();
                boolean offline = videos.isOfflineMode;
                MaterialButton offlineButton = videos.longVideoOnOfflineButton;
                // Offline shows a cloud-off icon tinted red and then reads the device's videos.
                // Online shows a plain cloud icon tinted green.
                if (offline) {
                    if (offlineButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideoOnOfflineButton");
                        throw null;
                    }
                    offlineButton.setIconResource(R.drawable.baseline_cloud_off_24);
                    offlineButton = videos.longVideoOnOfflineButton;
                    if (offlineButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideoOnOfflineButton");
                        throw null;
                    }
                    offlineButton.setIconTintResource(R.color.red);
                    // Android 13 (API 33) split storage access into media-specific permissions.
                    // READ_MEDIA_VIDEO is checked there, and READ_EXTERNAL_STORAGE on older
                    // versions.
                    String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.READ_EXTERNAL_STORAGE";
                    // 0 is PackageManager.PERMISSION_GRANTED. When the permission is not granted,
                    // the request is launched instead and the spinner stays visible; its answer
                    // (VideosResultHandler kind 2) lists the device's videos.
                    if (ContextCompat.checkSelfPermission(videos, permission) == 0) {
                        videos.loadDeviceVideos();
                    } else {
                        videos.getVideoLauncher().launch(permission);
                    }
                } else {
                    if (offlineButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideoOnOfflineButton");
                        throw null;
                    }
                    offlineButton.setIconResource(R.drawable.baseline_cloud_24);
                    offlineButton = videos.longVideoOnOfflineButton;
                    if (offlineButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideoOnOfflineButton");
                        throw null;
                    }
                    offlineButton.setIconTintResource(R.color.green);
                    // Back online, the device's videos have replaced the in-memory lists, so both
                    // are loaded from the servers again; the load hides the spinner.
                    videos.reloadVideos();
                }
                break;
            }
            // Case 2 toggles the subtitles controls overlay. If it is visible (0) it is hidden; in
            // any other state the long-video controls are shown and a new job is launched.
            case 2: {
                Videos videos = this.videos;
                boolean activityVisible = Videos.isActivityVisible;
                View subtitlesControls = videos.longVideosSubtitlesControls;
                if (subtitlesControls == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideosSubtitlesControls");
                    throw null;
                }
                if (subtitlesControls.getVisibility() == 0) {
                    videos.hideSubtitlesControls();
                } else {
                    videos.showLongVideoControls();
                    Job pendingJob = videos.pendingRetryJob;
                    if (pendingJob != null) {
                        pendingJob.cancel(null);
                    }
                    // The previous job is cancelled before the new one is stored, so
                    // pendingRetryJob only ever references the latest launch and repeated taps
                    // replace the job instead of piling up. The VideosJob of kind 3 runs in the
                    // activity's lifecycle scope, which cancels it when the activity is destroyed.
                    videos.pendingRetryJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(videos), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideosJob(videos, null, (byte) 3));
                }
                break;
            }
            // Case 3 zooms the long-video player in by 0.15 per tap, with a ceiling of 2.0.
            case 3: {
                Videos videos = this.videos;
                // Worked steps: from 1.0, taps give about 1.15, 1.3, 1.45. From 1.9 the sum is
                // 2.05, which is clamped to 2.0, and further taps leave it there. Only the top is
                // clamped here.
                float scale = videos.videoZoomScale + 0.15f;
                if (scale > 2.0f) {
                    scale = 2.0f;
                }
                // The clamped value is stored before use, so the setters below read the same
                // number back from videoZoomScale.
                videos.videoZoomScale = scale;
                View textureView = videos.longVideosTextureView;
                if (textureView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideosTextureView");
                    throw null;
                }
                // The texture view and the canvas thumbnail both get the same X and Y scale. The
                // still frame and the playing video therefore cover the same area at any zoom, and
                // neither is stretched.
                textureView.setScaleX(scale);
                textureView = videos.longVideosTextureView;
                if (textureView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideosTextureView");
                    throw null;
                }
                textureView.setScaleY(videos.videoZoomScale);
                View thumbnail = videos.longVideoCanvasThumbnail;
                if (thumbnail == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideoCanvasThumbnail");
                    throw null;
                }
                thumbnail.setScaleX(videos.videoZoomScale);
                thumbnail = videos.longVideoCanvasThumbnail;
                if (thumbnail == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideoCanvasThumbnail");
                    throw null;
                }
                thumbnail.setScaleY(videos.videoZoomScale);
                break;
            }
            // Case 4 is the inverse of case 3: it zooms out by 0.15 per tap with a floor of 0.6.
            case 4: {
                Videos videos = this.videos;
                // Worked step: 0.7 minus 0.15 is 0.55, which is clamped up to 0.6. Only the bottom
                // is clamped here, and case 3 clamps only the top, so both share videoZoomScale.
                float scale = videos.videoZoomScale - 0.15f;
                if (scale < 0.6f) {
                    scale = 0.6f;
                }
                videos.videoZoomScale = scale;
                View textureView = videos.longVideosTextureView;
                if (textureView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideosTextureView");
                    throw null;
                }
                textureView.setScaleX(scale);
                textureView = videos.longVideosTextureView;
                if (textureView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideosTextureView");
                    throw null;
                }
                textureView.setScaleY(videos.videoZoomScale);
                View thumbnail = videos.longVideoCanvasThumbnail;
                if (thumbnail == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideoCanvasThumbnail");
                    throw null;
                }
                thumbnail.setScaleX(videos.videoZoomScale);
                thumbnail = videos.longVideoCanvasThumbnail;
                if (thumbnail == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideoCanvasThumbnail");
                    throw null;
                }
                thumbnail.setScaleY(videos.videoZoomScale);
                break;
            }
            // Case 5 toggles the subtitles card and its button. The card's visibility before the
            // tap decides the direction.
            case 5: {
                Videos videos = this.videos;
                View subtitlesCard = videos.longVideosSubtitlesCard;
                if (subtitlesCard == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideosSubtitlesCard");
                    throw null;
                }
                int visibility = subtitlesCard.getVisibility();
                // The field is read again for whichever branch runs. A null card in either branch
                // throws with the property name.
                subtitlesCard = videos.longVideosSubtitlesCard;
                if (visibility == 0) {
                    if (subtitlesCard == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideosSubtitlesCard");
                        throw null;
                    }
                    subtitlesCard.setVisibility(8);
                    MaterialButton toggleButton = videos.longVideosToggleSubtitlesButton;
                    if (toggleButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideosToggleSubtitlesButton");
                        throw null;
                    }
                    // Hiding sets the subtitles-off icon in red; showing sets the subtitles icon
                    // in green.
                    toggleButton.setIconResource(R.drawable.baseline_subtitles_off_24);
                    toggleButton = videos.longVideosToggleSubtitlesButton;
                    if (toggleButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideosToggleSubtitlesButton");
                        throw null;
                    }
                    toggleButton.setIconTintResource(R.color.red);
                } else {
                    if (subtitlesCard == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideosSubtitlesCard");
                        throw null;
                    }
                    subtitlesCard.setVisibility(0);
                    MaterialButton toggleButton = videos.longVideosToggleSubtitlesButton;
                    if (toggleButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideosToggleSubtitlesButton");
                        throw null;
                    }
                    toggleButton.setIconResource(R.drawable.baseline_subtitles_24);
                    toggleButton = videos.longVideosToggleSubtitlesButton;
                    if (toggleButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideosToggleSubtitlesButton");
                        throw null;
                    }
                    toggleButton.setIconTintResource(R.color.green);
                    VideoService videoService = videos.videoService;
                    // The position defaults to 0 unless the engine reports prepared, so an
                    // unloaded player shows the subtitle for the start of the clip.
                    long position = 0L;
                    if (videoService != null && videoService.getVideoEngine().prepared) {
                        videoService = videos.videoService;
                        if (videoService != null) {
                            position = videoService.getVideoEngine().getPosition();
                        }
                    }
                    // If no cues are in memory and the current clip has non-blank subtitles, they
                    // are loaded with a SubtitleCallback of kind 1 and the method returns without
                    // calling updateSubtitleText. In every other case, including a null clip or
                    // whitespace-only subtitles, the text is shown for the position at once.
                    if (videos.subtitleCues.isEmpty()) {
                        FirebaseVideoClip clip = videos.currentLongVideo;
                        if (clip != null && !StringsKt.isBlank(clip.getSubtitles())) {
                            clip = videos.currentLongVideo;
                            if (clip == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("longVideoCurrentlyClicked");
                                throw null;
                            }
                            String subtitles = clip.getSubtitles();
                            clip = videos.currentLongVideo;
                            if (clip == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("longVideoCurrentlyClicked");
                                throw null;
                            }
                            // The clip's subtitles value and its id go to loadSubtitles together
                            // with the callback. The early return below is what skips
                            // updateSubtitleText on this path.
                            videos.loadSubtitles(subtitles, clip.getId(), new SubtitleCallback(videos, (byte) 1));
                            return;
                        }
                    }
                    videos.updateSubtitleText(position);
                }
                break;
            }
            // Case 6 is play/pause. The engine's isPlaying decides the branch, and the button's
            // tag records the action just taken, either "pause" or "play".
            case 6: {
                Videos videos = this.videos;
                boolean activityVisible = Videos.isActivityVisible;
                VideoService videoService = videos.videoService;
                if (videoService != null && videoService.getVideoEngine().isPlaying()) {
                    View playPauseButton = videos.longVideoPlayPauseButton;
                    if (playPauseButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideoPlayPauseButton");
                        throw null;
                    }
                    // The tag is written before the service is called, so it reflects the tap even
                    // when videoService is null.
                    playPauseButton.setTag("pause");
                    videoService = videos.videoService;
                    if (videoService != null) {
                        videoService.pausePlayback();
                    }
                    videos.updatePlayPauseIcon(false);
                    View textureView = videos.longVideosTextureView;
                    if (textureView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideosTextureView");
                        throw null;
                    }
                    // When pausing, the texture view stays visible and the controls are shown, but
                    // no job is launched, unlike in the play branch.
                    textureView.setVisibility(0);
                    videos.showLongVideoControls();
                } else {
                    View playPauseButton = videos.longVideoPlayPauseButton;
                    if (playPauseButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideoPlayPauseButton");
                        throw null;
                    }
                    playPauseButton.setTag("play");
                    videoService = videos.videoService;
                    if (videoService != null) {
                        // If the service is null, playback does not start, but the icon, tag and
                        // views below are still switched to the playing state.
                        videoService.startPlayback();
                    }
                    videos.updatePlayPauseIcon(true);
                    View thumbnail = videos.longVideoCanvasThumbnail;
                    if (thumbnail == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideoCanvasThumbnail");
                        throw null;
                    }
                    // Starting play hides the canvas thumbnail so the texture view's frames are
                    // seen. The texture view is made visible in both branches.
                    thumbnail.setVisibility(8);
                    View textureView = videos.longVideosTextureView;
                    if (textureView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideosTextureView");
                        throw null;
                    }
                    textureView.setVisibility(0);
                    videos.showLongVideoControls();
                    Job pendingJob = videos.pendingRetryJob;
                    if (pendingJob != null) {
                        pendingJob.cancel(null);
                    }
                    // Same replacement pattern as case 2, this time with a VideosJob of kind 2.
                    // The earlier job is cancelled before the new reference is stored.
                    videos.pendingRetryJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(videos), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideosJob(videos, null, (byte) 2));
                }
                break;
            }
            // Case 7 closes the long-video player and returns to the list. Player widgets, the
            // spinner, the subtitles controls and the canvas footer are all hidden, while the
            // search bar, FAB menu and list are shown.
            case 7: {
                Videos videos = this.videos;
                View subtitlesCard = videos.longVideosSubtitlesCard;
                if (subtitlesCard == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideosSubtitlesCard");
                    throw null;
                }
                subtitlesCard.setVisibility(8);
                View textureWrapper = videos.longVideoVideoTextureWrapper;
                if (textureWrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideoVideoTextureWrapper");
                    throw null;
                }
                textureWrapper.setVisibility(8);
                View constraintLayout = videos.longVideoConstraintLayout;
                if (constraintLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideoConstraintLayout");
                    throw null;
                }
                constraintLayout.setVisibility(8);
                View thumbnail = videos.longVideoCanvasThumbnail;
                if (thumbnail == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideoCanvasThumbnail");
                    throw null;
                }
                thumbnail.setVisibility(8);
                View searchBar = videos.longVideoSearchBar;
                if (searchBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideoSearchBar");
                    throw null;
                }
                searchBar.setVisibility(0);
                View spinner = videos.spinner;
                if (spinner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spinner");
                    throw null;
                }
                // The spinner is hidden as well, so a load that was still showing it when the
                // player closed does not leave it over the list.
                spinner.setVisibility(8);
                View subtitlesControls = videos.longVideosSubtitlesControls;
                if (subtitlesControls == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideosSubtitlesControls");
                    throw null;
                }
                subtitlesControls.setVisibility(8);
                View canvasFooter = videos.longVideosCanvasFooter;
                if (canvasFooter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideosCanvasFooter");
                    throw null;
                }
                canvasFooter.setVisibility(8);
                View fabMenu = videos.layoutFabMenu;
                if (fabMenu == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutFabMenu");
                    throw null;
                }
                fabMenu.setVisibility(0);
                VideoService videoService = videos.videoService;
                if (videoService != null) {
                    // The engine's output surface is detached before resetPlayerState and before
                    // the long-video job is cancelled, so the engine no longer holds the hidden
                    // texture view's surface during the reset.
                    videoService.getVideoEngine().setSurface(null);
                }
                videos.resetPlayerState();
                videos.cancelLongVideoJob();
                // Closing while in full screen runs the same steps as the exit branch of case 15:
                // normal layout, fullscreen icon, translucent blue tint and isFullScreen cleared.
                // The next player opening therefore starts out of full screen.
                if (videos.isFullScreen) {
                    Toast.makeText(videos, "Exit full screen", 0).show();
                    videos.setLongVideoLayout();
                    MaterialButton fullScreenButton = videos.longVideosFullExitScreen;
                    if (fullScreenButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideosFullExitScreen");
                        throw null;
                    }
                    fullScreenButton.setIconResource(R.drawable.baseline_fullscreen_24);
                    fullScreenButton = videos.longVideosFullExitScreen;
                    if (fullScreenButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideosFullExitScreen");
                        throw null;
                    }
                    fullScreenButton.setIconTintResource(R.color.blue_30_percent_transparent);
                    videos.isFullScreen = false;
                }
                View listRecycler = videos.longVideosListRecyclerView;
                if (listRecycler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideosListRecyclerView");
                    throw null;
                }
                // The list is shown last, after the layout has been restored from full screen.
                listRecycler.setVisibility(0);
                break;
            }
            // Case 8 flips videos.isSeeking. Its value before the flip picks the toast and icon:
            // false becomes true with "Looping enabled" and a green repeat-one icon, and true
            // becomes false with "Looping disabled" and a black repeat icon.
            case 8: {
                Videos videos = this.videos;
                boolean wasLooping = videos.isSeeking;
                videos.isSeeking = !wasLooping;
                if (!wasLooping) {
                    Toast.makeText(videos, "Looping enabled", 0).show();
                    MaterialButton loopButton = videos.longVideoLoopButton;
                    if (loopButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideoLoopButton");
                        throw null;
                    }
                    loopButton.setIconResource(R.drawable.baseline_repeat_one_24);
                    loopButton = videos.longVideoLoopButton;
                    if (loopButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideoLoopButton");
                        throw null;
                    }
                    loopButton.setIconTintResource(R.color.green);
                } else {
                    Toast.makeText(videos, "Looping disabled", 0).show();
                    MaterialButton loopButton = videos.longVideoLoopButton;
                    if (loopButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideoLoopButton");
                        throw null;
                    }
                    loopButton.setIconResource(R.drawable.baseline_repeat_24);
                    loopButton = videos.longVideoLoopButton;
                    if (loopButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideoLoopButton");
                        throw null;
                    }
                    loopButton.setIconTintResource(R.color.black);
                }
                break;
            }
            // Case 9 asks the playback service for the previous item. With no service bound, the
            // tap does nothing.
            case 9: {
                BaseActivity baseActivity = this.videos;
                boolean activityVisible = Videos.isActivityVisible;
                VideoService videoService = baseActivity.videoService;
                if (videoService != null) {
                    videoService.playPrevious();
                }
                break;
            }
            // Case 10 asks cameraPicker for the recorder's permissions and passes a
            // VideoClipHandler of kind 15 as the callback. If cameraPicker is unset, the tap
            // throws with the name videoPermissionHandler.
            case 10: {
                Videos videos = this.videos;
                VideoRecorderPermissionHandler permissionHandler = videos.cameraPicker;
                if (permissionHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videoPermissionHandler");
                    throw null;
                }
                permissionHandler.getPermission(new VideoClipHandler(videos, (byte) 15));
                break;
            }
            // Case 11 switches between front and back camera and restarts the live preview, but
            // only when neither isLiveHost nor isAudioSessionActive is set. With isLiveHost a
            // toast explains the lock; with an active audio session the tap is silently ignored.
            case 11: {
                Videos videos = this.videos;
                if (videos.isLiveHost) {
                    Toast.makeText(videos, "Camera is locked while recording the live stream.", 0).show();
                } else if (!videos.isAudioSessionActive) {
                    // useFrontCamera is flipped before startLivePreview runs, so the preview opens
                    // the newly chosen camera. Case 13 reads this same flag for the camera id and
                    // the orientation hint.
                    videos.useFrontCamera ^= true;
                    videos.startLivePreview();
                }
                break;
            }
            // Case 12 has three outcomes. An active audio session ends with endLiveStream(false).
            // A live host is asked in a dialog whether to publish, discard or keep streaming. Any
            // other state ends with endLiveStream(true).
            case 12: {
                Videos videos = this.videos;
                if (videos.isAudioSessionActive) {
                    videos.endLiveStream(false);
                } else if (videos.isLiveHost) {
                    TextInputEditText titleInput = videos.liveStudioTitleInput;
                    Editable titleEditable;
                    String titleRaw;
                    String title;
                    // The chain yields null when the input view or its text is missing; otherwise
                    // the text is trimmed. Null and whitespace-only titles both end up as "" and
                    // then take the default, so "   " becomes the login's name followed by "'s
                    // Live Stream 🔴".
                    if (titleInput != null && (titleEditable = titleInput.getText()) != null && (titleRaw = titleEditable.toString()) != null) {
                        title = StringsKt.trim(titleRaw).toString();
                    } else {
                        title = null;
                    }
                    if (title == null) {
                        title = "";
                    }
                    if (title.length() == 0) {
                        title = (videos.currentLogin.getName() + "'s Live Stream 🔴");
                    }
                    TextInputEditText descriptionInput = videos.liveStudioDescriptionInput;
                    Editable descriptionEditable;
                    String descriptionRaw;
                    String trimmedDescription;
                    if (descriptionInput != null && (descriptionEditable = descriptionInput.getText()) != null && (descriptionRaw = descriptionEditable.toString()) != null) {
                        trimmedDescription = StringsKt.trim(descriptionRaw).toString();
                    } else {
                        trimmedDescription = null;
                    }
                    if (trimmedDescription != null) {
                        description = trimmedDescription;
                    }
                    // An empty trimmed description is replaced by a default naming the login's
                    // sub-domain. A non-empty one is used as typed, minus surrounding whitespace.
                    String liveDescription = description.length() == 0 ? ("Recorded live on ZER0 by " + videos.currentLogin.getSubDomain()) : description;
                    // Publish hands the resolved title and description to a DialogClickListener of
                    // kind 4. Discard uses a LiveDiscardListener of kind 1. Keep Streaming has no
                    // listener, so it only dismisses the dialog and leaves the stream running.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(videos).setTitle("End Live Stream?");
                    dialog.setMessage("Would you like to publish your recorded live stream or discard it?");
                    dialog.setPositiveButton("Publish Video", new DialogClickListener(videos, title, liveDescription, (byte) 4));
                    dialog.setNegativeButton("Discard", new LiveDiscardListener(videos, (byte) 1));
                    dialog.setNeutralButton("Keep Streaming", null);
                    dialog.show();
                } else {
                    videos.endLiveStream(true);
                }
                break;
            }
            // Case 13 starts or finishes a live recording. Nothing happens unless the status text,
            // comments list, comment input and send button are all bound; isLiveHost then picks
            // starting (false) or publishing (true).
            case 13: {
                Videos videos = this.videos;
                MaterialTextView statusText = videos.liveStudioStatusText;
                if (statusText != null) {
                    RecyclerView commentsRecycler = videos.liveStudioCommentsRecycler;
                    if (commentsRecycler != null) {
                        TextInputEditText commentEditText = videos.liveStudioCommentEditText;
                        if (commentEditText != null) {
                            MaterialButton commentSendButton = videos.liveStudioCommentSendButton;
                            if (commentSendButton != null) {
                                boolean isLiveHost = videos.isLiveHost;
                                TextInputEditText titleInput = videos.liveStudioTitleInput;
                                // The start path resolves the title and description with the same
                                // trimming and defaults as case 12, then switches the studio into
                                // live mode before setting up recording.
                                if (!isLiveHost) {
                                    Editable titleEditable;
                                    String titleRaw;
                                    String title;
                                    if (titleInput != null && (titleEditable = titleInput.getText()) != null
                                            && (titleRaw = titleEditable.toString()) != null) {
                                        title = StringsKt.trim(titleRaw).toString();
                                    } else {
                                        title = null;
                                    }
                                    if (title == null) {
                                        title = "";
                                    }
                                    String liveTitle = title.length() == 0
                                            ? (videos.currentLogin.getName() + "'s Live Stream 🔴") : title;
                                    TextInputEditText descriptionInput = videos.liveStudioDescriptionInput;
                                    Editable descriptionEditable;
                                    String descriptionRaw;
                                    String trimmedDescription;
                                    if (descriptionInput != null && (descriptionEditable = descriptionInput.getText()) != null
                                            && (descriptionRaw = descriptionEditable.toString()) != null) {
                                        trimmedDescription = StringsKt.trim(descriptionRaw).toString();
                                    } else {
                                        trimmedDescription = null;
                                    }
                                    if (trimmedDescription != null) {
                                        description = trimmedDescription;
                                    }
                                    String liveDescription = description.length() == 0
                                            ? ("Recorded live on ZER0 by " + videos.currentLogin.getSubDomain()) : description;
                                    // Live mode hides the title and description inputs, shows the
                                    // comment row and comments list, and relabels the start/stop
                                    // button in green as the end-and-publish action. Each optional
                                    // view is skipped if it is null.
                                    View titleLayout = videos.liveStudioTitleLayout;
                                    if (titleLayout != null) {
                                        titleLayout.setVisibility(8);
                                    }
                                    View descriptionLayout = videos.liveStudioDescriptionLayout;
                                    if (descriptionLayout != null) {
                                        descriptionLayout.setVisibility(8);
                                    }
                                    View commentInputRow = videos.liveStudioCommentInputRow;
                                    if (commentInputRow != null) {
                                        commentInputRow.setVisibility(0);
                                    }
                                    commentsRecycler.setVisibility(0);
                                    TextView startStopText = videos.liveStudioStartStopButton;
                                    if (startStopText != null) {
                                        startStopText.setText("⏹ End Live & Publish Video");
                                    }
                                    MaterialButton startStopButton = videos.liveStudioStartStopButton;
                                    if (startStopButton != null) {
                                        startStopButton.setBackgroundTintList(ColorStateList.valueOf(videos.getColor(R.color.green)));
                                    }
                                    // The recorder and camera are set up only when the live
                                    // texture view is bound. The UI changes above happen either
                                    // way.
                                    TextureView textureView = videos.liveStudioTextureView;
                                    if (textureView != null) {
                                        // A fresh random UUID names both the stream and its cache
                                        // file, for example live_ followed by the UUID and ".mp4"
                                        // in the app cache directory, so every session writes a
                                        // new file.
                                        videos.currentLiveStreamId = UUID.randomUUID().toString();
                                        File file = new File(videos.getCacheDir(), ("live_" + videos.currentLiveStreamId + ".mp4"));
                                        videos.recordedFile = file;
                                        // The stream id and recordedFile are assigned before
                                        // stopLiveSession is called, so that call already sees the
                                        // new values.
                                        videos.stopLiveSession(false, true);
                                        // Declared outside the try block so the catch can release
                                        // a recorder that was created but failed later.
                                        MediaRecorder recorder = null;
                                        try {
                                            // Orientation 2 is
                                            // Configuration.ORIENTATION_LANDSCAPE; any other
                                            // orientation leaves landscape at 0.
                                            if (videos.getResources().getConfiguration().orientation == 2) {
                                                landscape = 1;
                                            }
                                            // API 31 added the MediaRecorder constructor that
                                            // takes a Context. Older versions use the no-argument
                                            // form.
                                            if (Build.VERSION.SDK_INT >= 31) {
                                                recorder = new MediaRecorder(videos);
                                            } else {
                                                recorder = new MediaRecorder();
                                            }
                                            // The setters follow the order MediaRecorder requires:
                                            // sources first (1 is the microphone, 2 is a surface
                                            // fed by the camera), then the output format (2 is
                                            // MPEG-4), then the file and encoder settings, and
                                            // prepare last.
                                            recorder.setAudioSource(1);
                                            recorder.setVideoSource(2);
                                            recorder.setOutputFormat(2);
                                            recorder.setOutputFile(file.getAbsolutePath());
                                            // 3,500,000 bits per second is 3.5 Mbps of video at 30
                                            // frames per second and 1280x720. Encoder 2 is H.264,
                                            // and audio encoder 3 is AAC at 128 kbps and 44,100
                                            // Hz.
                                            recorder.setVideoEncodingBitRate(3500000);
                                            recorder.setVideoFrameRate(30);
                                            recorder.setVideoSize(1280, 720);
                                            recorder.setVideoEncoder(2);
                                            recorder.setAudioEncoder(3);
                                            recorder.setAudioEncodingBitRate(128000);
                                            recorder.setAudioSamplingRate(44100);
                                            // In portrait the hint tells players to rotate the
                                            // file: 270 degrees for the front camera and 90 for
                                            // the back. In landscape no hint is written.
                                            if (landscape == 0) {
                                                recorder.setOrientationHint(videos.useFrontCamera ? 270 : 90);
                                            }
                                            // prepare must come after every setting. The recorder
                                            // is stored in mediaRecorder only once prepare
                                            // returns, so a failing prepare leaves the field as it
                                            // was.
                                            recorder.prepare();
                                            videos.mediaRecorder = recorder;
                                            // "camera" is the CAMERA_SERVICE name, which yields
                                            // the camera2 CameraManager.
                                            CameraManager cameraManager = (CameraManager) videos.getSystemService("camera");
                                            String cameraId = Videos.findCameraId(cameraManager, videos.useFrontCamera);
                                            if (cameraId != null) {
                                                // The camera is opened with a LiveCameraCallback
                                                // that receives the preview texture, the prepared
                                                // recorder, the resolved title and description, and
                                                // the live UI views. Its callbacks are delivered on
                                                // backgroundHandler.
                                                cameraManager.openCamera(cameraId,
                                                        new LiveCameraCallback(videos, textureView, recorder, liveTitle, liveDescription, statusText,
                                                                commentsRecycler, commentEditText, commentSendButton), videos.backgroundHandler);
                                            }
                                        } catch (Exception e) {
                                            // Any failure in the setup, including camera access
                                            // errors, shows the message in a long toast. A
                                            // recorder that was built is released, and the field
                                            // is cleared only if it holds this same recorder, so
                                            // an unrelated stored value is left in place.
                                            Toast.makeText(videos, "Could not start live recording: " + e.getMessage(), 1).show();
                                            if (recorder != null) {
                                                recorder.release();
                                                if (videos.mediaRecorder == recorder) {
                                                    videos.mediaRecorder = null;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // The publish path resolves the title and description with the
                                    // same trimming and defaults as case 12, this time writing the
                                    // default description back into description.
                                    Editable titleEditable;
                                    String titleRaw;
                                    String title;
                                    if (titleInput != null && (titleEditable = titleInput.getText()) != null
                                            && (titleRaw = titleEditable.toString()) != null) {
                                        title = StringsKt.trim(titleRaw).toString();
                                    } else {
                                        title = null;
                                    }
                                    if (title == null) {
                                        title = "";
                                    }
                                    if (title.length() == 0) {
                                        title = (videos.currentLogin.getName() + "'s Live Stream 🔴");
                                    }
                                    TextInputEditText descriptionInput = videos.liveStudioDescriptionInput;
                                    Editable descriptionEditable;
                                    String descriptionRaw;
                                    String trimmedDescription;
                                    if (descriptionInput != null && (descriptionEditable = descriptionInput.getText()) != null
                                            && (descriptionRaw = descriptionEditable.toString()) != null) {
                                        trimmedDescription = StringsKt.trim(descriptionRaw).toString();
                                    } else {
                                        trimmedDescription = null;
                                    }
                                    if (trimmedDescription != null) {
                                        description = trimmedDescription;
                                    }
                                    if (description.length() == 0) {
                                        description = ("Recorded live on ZER0 by " + videos.currentLogin.getSubDomain());
                                    }
                                    // The start/stop button is disabled and relabelled before
                                    // publishing begins, so a second tap cannot start another
                                    // publish while this one runs.
                                    View startStopView = videos.liveStudioStartStopButton;
                                    if (startStopView != null) {
                                        startStopView.setEnabled(false);
                                    }
                                    TextView startStopText = videos.liveStudioStartStopButton;
                                    if (startStopText != null) {
                                        startStopText.setText("Uploading & Publishing...");
                                    }
                                    // publishLiveRecording receives the resolved title and
                                    // description, never empty strings.
                                    videos.publishLiveRecording(title, description);
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Case 14 asks the playback service for the next item. With no service bound, the tap
            // does nothing.
            case 14: {
                BaseActivity baseActivity = this.videos;
                boolean activityVisible = Videos.isActivityVisible;
                VideoService videoService = baseActivity.videoService;
                if (videoService != null) {
                    videoService.playNext();
                }
                break;
            }
            // Case 15 toggles full screen. isFullScreen picks the branch and is written last,
            // after the layout and the button's icon and tint have been switched.
            case 15: {
                Videos videos = this.videos;
                if (videos.isFullScreen) {
                    Toast.makeText(videos, "Exit full screen", 0).show();
                    videos.setLongVideoLayout();
                    MaterialButton fullScreenButton = videos.longVideosFullExitScreen;
                    if (fullScreenButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideosFullExitScreen");
                        throw null;
                    }
                    fullScreenButton.setIconResource(R.drawable.baseline_fullscreen_24);
                    fullScreenButton = videos.longVideosFullExitScreen;
                    if (fullScreenButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideosFullExitScreen");
                        throw null;
                    }
                    fullScreenButton.setIconTintResource(R.color.blue_30_percent_transparent);
                    videos.isFullScreen = false;
                } else {
                    Toast.makeText(videos, "Enter full screen", 0).show();
                    // Entering full screen sets the exit icon tinted green. Leaving it restores
                    // the fullscreen icon with the translucent blue tint, matching what case 7
                    // does when it closes the player.
                    videos.setLongVideoFullscreenLayout();
                    MaterialButton fullScreenButton = videos.longVideosFullExitScreen;
                    if (fullScreenButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideosFullExitScreen");
                        throw null;
                    }
                    fullScreenButton.setIconResource(R.drawable.baseline_fullscreen_exit_24);
                    fullScreenButton = videos.longVideosFullExitScreen;
                    if (fullScreenButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideosFullExitScreen");
                        throw null;
                    }
                    fullScreenButton.setIconTintResource(R.color.green);
                    videos.isFullScreen = true;
                }
                break;
            }
            case 16: {
                Videos videos = this.videos;
                videos.attachingToLiveStream = true;
                videos.attachmentPickerLauncher.launch("*/*");
                break;
            }
            // Case 17 passes true to stopLiveSessionOrEnd and does nothing else.
            case 17: {
                Videos videos = this.videos;
                boolean activityVisible = Videos.isActivityVisible;
                videos.stopLiveSessionOrEnd(true);
                break;
            }
            // Any actionId outside 0 to 17 caches the current long video through cacheRemoteVideo.
            // With no current video, the tap does nothing.
            default: {
                Videos videos = this.videos;
                FirebaseVideoClip clip = videos.currentLongVideo;
                if (clip != null) {
                    videos.cacheRemoteVideo(clip);
                }
                break;
            }
        }
    }
}
