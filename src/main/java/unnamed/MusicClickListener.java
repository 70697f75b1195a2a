/*
 * Handles clicks from the music screen's controls in one listener: $id picks the action, and every
 * branch reads or changes state on the shared Music activity. The actions are play/pause, shuffle,
 * cycling the repeat mode, switching between online and device music, showing the song list,
 * toggling lyrics and loading an ad. The rest cover voice permission, starting and stopping a
 * radio broadcast, sending radio comments, picking media, clearing the draft, and previous/next
 * track. Playback changes go through the activity's MusicService only when one is bound. Each view
 * field that is still null throws an uninitialised-property exception instead of being used.
 */
package unnamed;

import android.os.Build;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import java.util.UUID;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valdera.zero.R;
import com.valdera.zero.utils.MusicService;
import com.valdera.zero.view.BaseActivity;
import com.valdera.zero.view.Music;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.core.content.ContextCompat;
import kotlin.NoWhenBranchMatchedException;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import com.valdera.zero.utils.VoiceRecorderPermissionHandler;

public final class MusicClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch: ids 0 to 15 each name an action, and any other value plays the
     * next track.
     */
    public final byte $id;
    public final Music music;

    public MusicClickListener(Music musicx, byte id) {
        this.$id = id;
        this.music = musicx;
    }

    @Override
    public final void onClick(View it) {
        // Used only by the comment branch, where it stays null unless the comment field has text.
        String caption = null;
        switch (this.$id) {
            case 0:
                {
                    Music musicx = this.music;
                    boolean debugEnabled = Music.debugEnabled;
                    MusicService musicService = musicx.musicService;
                    // Pauses when the bound service reports playback in progress. Otherwise it
                    // resumes, so with no service bound the click only switches the button to the
                    // pause icon and schedules seek bar updates.
                    if (musicService != null && musicService.getSongPlayer().isPlaying()) {
                        MusicService service = musicx.musicService;
                        if (service != null) {
                            service.pausePlayback();
                        }
                        AppCompatImageView playPauseButton = musicx.songPlayPauseButton;
                        if (playPauseButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("songPlayPauseButton");
                            throw null;
                        }
                        // After pausing, the button shows the play icon tinted white; the resume
                        // branch shows the pause icon tinted green.
                        playPauseButton.setImageResource(R.drawable.baseline_play_arrow_24);
                        ImageView playPauseIcon = musicx.songPlayPauseButton;
                        if (playPauseIcon == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("songPlayPauseButton");
                            throw null;
                        }
                        playPauseIcon.setColorFilter(musicx.getColor(R.color.white));
                    } else {
                        MusicService service = musicx.musicService;
                        if (service != null) {
                            service.resumePlayback();
                        }
                        AppCompatImageView playPauseButton = musicx.songPlayPauseButton;
                        if (playPauseButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("songPlayPauseButton");
                            throw null;
                        }
                        playPauseButton.setImageResource(R.drawable.baseline_pause_24);
                        ImageView playPauseIcon = musicx.songPlayPauseButton;
                        if (playPauseIcon == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("songPlayPauseButton");
                            throw null;
                        }
                        playPauseIcon.setColorFilter(musicx.getColor(R.color.green));
                        // Seek bar updates are scheduled only on the resume path; the pause path
                        // does not schedule them.
                        musicx.scheduleSeekBarUpdate();
                    }
                    return;
                }
            case 1:
                {
                    Music musicx = this.music;
                    // The flag flips even with no service bound, so the icon below follows this
                    // flag, not the player.
                    musicx.isShuffle = !musicx.isShuffle;
                    MusicService globalMusicService = musicx.musicService;
                    if (globalMusicService != null) {
                        SongPlayer sp = globalMusicService.getSongPlayer();
                        boolean isShuffle = musicx.isShuffle;
                        MusicService service = sp.service;
                        ArrayList playlist = sp.playlist;
                        ArrayList originalPlaylist = sp.originalPlaylist;
                        if (isShuffle) {
                            // The unshuffled order is saved only when no saved copy exists yet.
                            // Disabling shuffle copies it back without clearing it, so later
                            // shuffles keep the first saved order.
                            if (originalPlaylist.isEmpty()) {
                                originalPlaylist.addAll(playlist);
                            }
                            Collections.shuffle(playlist);
                            // errorCount is set to the current song's position in the new order;
                            // indexOf gives -1 if that song is not in the playlist.
                            sp.errorCount = playlist.indexOf(sp.currentSong);
                            // Toast duration 0 is LENGTH_SHORT; the same value is used for every
                            // toast here.
                            Toast.makeText(service, "Shuffle enabled", 0).show();
                        } else {
                            // If no order was ever saved, disabling shuffle leaves the playlist as
                            // it is and only shows the toast.
                            if (!originalPlaylist.isEmpty()) {
                                playlist.clear();
                                playlist.addAll(originalPlaylist);
                                sp.errorCount = playlist.indexOf(sp.currentSong);
                            }
                            Toast.makeText(service, "Shuffle disabled", 0).show();
                        }
                    }
                    boolean shuffleOn = musicx.isShuffle;
                    AppCompatImageView shuffleButton = musicx.songShuffleButton;
                    if (shuffleOn) {
                        if (shuffleButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("songShuffleButton");
                            throw null;
                        }
                        shuffleButton.setImageResource(R.drawable.baseline_shuffle_on_24);
                        ImageView shuffleIcon = musicx.songShuffleButton;
                        if (shuffleIcon == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("songShuffleButton");
                            throw null;
                        }
                        shuffleIcon.setColorFilter(musicx.getColor(R.color.green));
                    } else {
                        if (shuffleButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("songShuffleButton");
                            throw null;
                        }
                        shuffleButton.setImageResource(R.drawable.baseline_shuffle_24);
                        ImageView shuffleIcon = musicx.songShuffleButton;
                        if (shuffleIcon == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("songShuffleButton");
                            throw null;
                        }
                        shuffleIcon.setColorFilter(musicx.getColor(R.color.white));
                    }
                    return;
                }
            case 2:
                {
                    Music musicx = this.music;
                    // Cycles by ordinal: 0 moves to REPEAT_ALL, 1 to REPEAT_ONE and 2 to
                    // NO_REPEAT. Any other ordinal throws NoWhenBranchMatchedException before
                    // anything changes.
                    int ordinal = musicx.repeatMode.ordinal();
                    RepeatMode nextMode;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new NoWhenBranchMatchedException();
                                /*
                                return;
                                */
                            }
                            AppCompatImageView repeatButton = musicx.songRepeatButton;
                            if (repeatButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("songRepeatButton");
                                throw null;
                            }
                            repeatButton.setImageResource(R.drawable.baseline_repeat_24);
                            ImageView repeatIcon = musicx.songRepeatButton;
                            if (repeatIcon == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("songRepeatButton");
                                throw null;
                            }
                            repeatIcon.setColorFilter(musicx.getColor(R.color.white));
                            MusicService musicService = musicx.musicService;
                            if (musicService != null) {
                                // The player's paused flag is true only for REPEAT_ONE; the other
                                // two modes set it to false.
                                musicService.getSongPlayer().paused = false;
                            }
                            Toast.makeText(musicx, "Repeat Off", 0).show();
                            nextMode = RepeatMode.NO_REPEAT;
                        } else {
                            AppCompatImageView repeatButton = musicx.songRepeatButton;
                            if (repeatButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("songRepeatButton");
                                throw null;
                            }
                            repeatButton.setImageResource(R.drawable.baseline_repeat_one_24);
                            ImageView repeatIcon = musicx.songRepeatButton;
                            if (repeatIcon == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("songRepeatButton");
                                throw null;
                            }
                            repeatIcon.setColorFilter(musicx.getColor(R.color.green));
                            MusicService musicService = musicx.musicService;
                            if (musicService != null) {
                                musicService.getSongPlayer().paused = true;
                            }
                            Toast.makeText(musicx, "Repeat Current Song", 0).show();
                            nextMode = RepeatMode.REPEAT_ONE;
                        }
                    } else {
                        AppCompatImageView repeatButton = musicx.songRepeatButton;
                        if (repeatButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("songRepeatButton");
                            throw null;
                        }
                        repeatButton.setImageResource(R.drawable.baseline_repeat_24);
                        ImageView repeatIcon = musicx.songRepeatButton;
                        if (repeatIcon == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("songRepeatButton");
                            throw null;
                        }
                        repeatIcon.setColorFilter(musicx.getColor(R.color.green));
                        MusicService musicService = musicx.musicService;
                        if (musicService != null) {
                            musicService.getSongPlayer().paused = false;
                        }
                        Toast.makeText(musicx, "Repeat Playlist", 0).show();
                        nextMode = RepeatMode.REPEAT_ALL;
                    }
                    // The new mode is stored only after the icon, tint, player flag and toast have
                    // been updated.
                    musicx.repeatMode = nextMode;
                    return;
                }
            case 3:
                {
                    Music musicx = this.music;
                    // isOnline is flipped first, but the branch follows the old value. Going from
                    // online to offline scans device music, and going from offline to online loads
                    // songs in the background.
                    boolean wasOnline = musicx.isOnline;
                    musicx.isOnline = !wasOnline;
                    if (wasOnline) {
                        ShapeableImageView offlineButton = musicx.songOnOfflineButton;
                        if (offlineButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("songOnOfflineButton");
                            throw null;
                        }
                        offlineButton.setImageResource(R.drawable.baseline_cloud_off_24);
                        ShapeableImageView materialButton = musicx.songOnOfflineButton;
                        if (materialButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("songOnOfflineButton");
                            throw null;
                        }
                        materialButton.setColorFilter(musicx.getColor(R.color.red));
                        String perm;
                        // Android 13 (API 33) and later need the audio-media read permission;
                        // earlier versions need the external-storage read permission.
                        if (Build.VERSION.SDK_INT >= 33) {
                            perm = "android.permission.READ_MEDIA_AUDIO";
                        } else {
                            perm = "android.permission.READ_EXTERNAL_STORAGE";
                        }
                        // 0 is PackageManager.PERMISSION_GRANTED: if the permission is held, the
                        // scan runs at once; otherwise the permission launcher is started with the
                        // same permission string.
                        if (ContextCompat.checkSelfPermission(musicx, perm) == 0) {
                            musicx.scanDeviceMusic();
                        } else {
                            musicx.permissionRequester.launch(perm);
                        }
                    } else {
                        // The loading overlay is shown and raised above sibling views before the
                        // background load starts; a null overlay is skipped.
                        View overlay = musicx.loadingOverlay;
                        if (overlay != null) {
                            overlay.setVisibility(0);
                        }
                        View view = musicx.loadingOverlay;
                        if (view != null) {
                            view.bringToFront();
                        }
                        // The loader runs on the IO dispatcher in the activity's lifecycle scope,
                        // so it is cancelled when that scope ends.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(musicx), Dispatchers.getIO(), CoroutineStart.DEFAULT, new OfflineSongsLoader(musicx, null, (byte) 1));
                    }
                    return;
                }
            case 4:
                {
                    Music musicx = this.music;
                    boolean debugEnabled = Music.debugEnabled;
                    View songsListLayout = musicx.songsListLayout;
                    if (songsListLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("songsListLayout");
                        throw null;
                    }
                    // Visibility 0 is VISIBLE and 8 is GONE: the song list and action button
                    // appear and the canvas is removed from layout.
                    songsListLayout.setVisibility(0);
                    View songsCanvas = musicx.songsCanvas;
                    if (songsCanvas == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("songsCanvas");
                        throw null;
                    }
                    songsCanvas.setVisibility(8);
                    FloatingActionButton floatingActionButton = musicx.actionButton;
                    if (floatingActionButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("actionButton");
                        throw null;
                    }
                    floatingActionButton.setVisibility(0);
                    FabMenuController sideBarMenu = musicx.sideBarMenu;
                    if (sideBarMenu == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sideBarMenu");
                        throw null;
                    }
                    // The menu buttons are shown again only if the side menu was open, so a closed
                    // menu stays hidden.
                    if (sideBarMenu.menuOpen) {
                        Map map = musicx.menuButtons;
                        if (map == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("menuButtons");
                            throw null;
                        }
                        for (FloatingActionButton menuButton : (Set<FloatingActionButton>) map.keySet()) {
                            menuButton.setVisibility(0);
                        }
                    }
                    musicx.showSongsList();
                    return;
                }
            case 5:
                {
                    Music musicx = this.music;
                    boolean debugEnabled = Music.debugEnabled;
                    // Ids 5, 6 and 7 all run this same lyrics toggle.
                    musicx.toggleLyricsVisibility();
                    return;
                }
            case 6:
                {
                    Music musicx = this.music;
                    boolean debugEnabled = Music.debugEnabled;
                    musicx.toggleLyricsVisibility();
                    return;
                }
            case 7:
                {
                    Music musicx = this.music;
                    boolean debugEnabled = Music.debugEnabled;
                    musicx.toggleLyricsVisibility();
                    return;
                }
            case 8:
                {
                    Music musicx = this.music;
                    boolean debugEnabled = Music.debugEnabled;
                    musicx.loadSponsoredAd();
                    return;
                }
            case 9:
                {
                    Music musicx = this.music;
                    VoiceRecorderPermissionHandler permissionHandler = musicx.voicePermissionHandler;
                    if (permissionHandler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("voicePermissionHandler");
                        throw null;
                    }
                    // Asks the voice permission handler for permission and passes it a
                    // MusicActionHandler (id 6) bound to this activity.
                    permissionHandler.requestPermission(new MusicActionHandler(musicx, (byte) 6));
                    return;
                }
            case 10:
                {
                    Music musicx = this.music;
                    // Checks are ordered: an active broadcast is stopped first; if not
                    // broadcasting but the studio is open, all playback stops; otherwise the
                    // studio is hidden.
                    if (musicx.isBroadcasting) {
                        musicx.stopRadioBroadcast();
                    } else if (musicx.isRadioStudioOpen) {
                        musicx.stopAllPlayback();
                    } else {
                        musicx.hideRadioStudio();
                    }
                    return;
                }
            case 11:
                {
                    Music musicx = this.music;
                    if (!musicx.isBroadcasting) {
                        RadioMixAction tu = new RadioMixAction(musicx, (byte) 1);
                        MaterialAlertDialogBuilder rj = new MaterialAlertDialogBuilder(musicx).setTitle("\u26a0\ufe0f Copyright Policy Warning");
                        rj.setMessage("Do NOT stream copyrighted music unless you 100% own the rights to the songs." + "Zer0 enforces a strict zero-tolerance copyright policy and will ban accounts that stream or publish copyrighted music without full ownership.");
                        rj.setPositiveButton("I Own 100% Rights — Go Live", new DiscardClickListener(tu, (byte) 0));
                        rj.setNegativeButton("Cancel", null);
                        rj.show();
                    } else {
                        musicx.stopRadioBroadcast();
                    }
                    return;
                }
            case 12:
                {
                    Music musicx = this.music;
                    boolean debugEnabled = Music.debugEnabled;
                    String pubID = musicx.liveRadioId;
                    // Without a live radio id the click does nothing, not even a toast.
                    if (pubID != null) {
                        TextInputEditText editText = musicx.commentInput;
                        if (editText != null) {
                            Editable text = editText.getText();
                            if (text != null) {
                                String rawText = text.toString();
                                if (rawText != null) {
                                    caption = StringsKt.trim(rawText).toString();
                                }
                            }
                        }
                        // A missing field or null text gives an empty caption. For example, "  hi
                        // " trims to "hi", and no input field gives "".
                        if (caption == null) {
                            caption = "";
                        }
                        File radioAudioFile = musicx.tempFile;
                        String radioMediaType = musicx.mediaType;
                        String radioMediaLocalPath = musicx.mediaPath;
                        // Rejects the click only when both the caption and the attached file are
                        // missing; text alone or a file alone is enough.
                        if (caption.length() == 0 && radioAudioFile == null) {
                            Toast.makeText(musicx, "Please type a comment or attach media first.", 0).show();
                        } else {
                            // A random UUID and the current time in milliseconds are taken once;
                            // the time as a string becomes the comment id, and the same value goes
                            // to the submitter.
                            String availability = UUID.randomUUID().toString();
                            long now = System.currentTimeMillis();
                            String commentId = String.valueOf(now);
                            TextView commentView = musicx.commentInput;
                            if (commentView != null) {
                                commentView.setText("");
                            }
                            // The input and draft are cleared before submission. The locals read
                            // above still hold the caption, file, type and path for the coroutine.
                            musicx.clearRadioDraft(false);
                            boolean hasRadioMedia;
                            // hasRadioMedia is true only when the file exists on disk and the type
                            // is image, video or audio; a file with any other type gives false.
                            if (radioAudioFile != null && radioAudioFile.exists() && CollectionsKt.listOf(new String[]{"image", "video", "audio"}).contains(radioMediaType)) {
                                hasRadioMedia = true;
                            } else {
                                hasRadioMedia = false;
                            }
                            if (hasRadioMedia) {
                                // For media comments, the upload button is disabled and a toast
                                // names the media type, for example "Uploading audio comment...".
                                View uploadButton = musicx.uploadButton;
                                if (uploadButton != null) {
                                    uploadButton.setEnabled(false);
                                }
                                Toast.makeText(musicx, "Uploading " + radioMediaType + " comment...", 0).show();
                            }
                            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(musicx);
                            CoroutineDispatcher defaultDispatcher = Dispatchers.getIO();
                            String captionText = caption; // the lambda needs an effectively final copy
                            // Submission runs on the IO dispatcher in the activity's lifecycle
                            // scope and gets every value gathered above.
                            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> RadioCommentSubmitterKt.RadioCommentSubmitter(hasRadioMedia, radioAudioFile, radioMediaType, musicx, radioMediaLocalPath, captionText, now, pubID, availability, commentId, c));
                        }
                    }
                    return;
                }
            case 13:
                // Opens the media picker for any MIME type.
                this.music.mediaPicker.launch("*/*");
                return;
            case 14:
                {
                    Music musicx = this.music;
                    boolean debugEnabled = Music.debugEnabled;
                    // Clears the draft with true, whereas the send path above passes false.
                    musicx.clearRadioDraft(true);
                    return;
                }
            case 15:
                {
                    BaseActivity activity = this.music;
                    boolean debugEnabled = Music.debugEnabled;
                    MusicService musicService = activity.musicService;
                    if (musicService != null) {
                        // Previous and next track act only when a service is bound; otherwise the
                        // click is ignored.
                        musicService.playPrevious();
                    }
                    return;
                }
            // Every id above 15 lands here and plays the next track.
            default:
                {
                    BaseActivity activity = this.music;
                    boolean debugEnabled = Music.debugEnabled;
                    MusicService musicService = activity.musicService;
                    if (musicService != null) {
                        musicService.playNext();
                    }
                    return;
                }
        }
    }
}
