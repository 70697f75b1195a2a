/*
 * One-argument callback bound to a Music screen. Its mode byte selects what the argument drives:
 * toggling a song's offline cache, syncing a like, acting on a conversation's author, reacting to
 * a microphone permission result, starting playback, or setting a timer label. Longer work is
 * launched as coroutines on the screen's lifecycle scope; mode 0 uses the IO dispatcher, and modes
 * 1, 5 and 7 use the scope's own context. The argument's type depends on the mode, so passing the
 * wrong kind fails at the cast with ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.valdera.zero.model.FirebaseMusicSong;
import com.valdera.zero.model.FirebaseUserConversation;
import com.valdera.zero.utils.MusicService;
import com.valdera.zero.view.Music;

import java.io.File;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function1;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlinx.coroutines.Job;

/**
 * One callback per mode byte, and every path returns Unit.INSTANCE. Modes 2, 8 and the
 * default set the start timer text, and modes 3 and 4 set the end timer text. Unset views throw
 * through throwUninitialized.
 */
public final class MusicActionHandler implements Function1 {
    /**
     * Fixed at construction, so a given instance performs the same action on every call.
     */
    public final byte mode;
    public final Music music;

    public MusicActionHandler(Music music, byte b) {
        this.mode = b;
        this.music = music;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.mode;
        Music music = this.music;
        Object result;
        switch (b) {
            case 0: {
                // Mode 0: the argument is a song, and its cache directory is
                // cached_songs/<publicationID> under the app's files directory, holding the audio,
                // cover and lyrics files.
                FirebaseMusicSong song = (FirebaseMusicSong) obj;
                File songDir = new File(music.getFilesDir(), ("cached_songs/" + song.getPublicationID()));
                File audioFile = new File(songDir, "audio.mp3");
                File coverFile = new File(songDir, "cover.jpg");
                File lyricsFile = new File(songDir, "lyrics.txt");
                AppDataAccessor appDataAccessor = new AppDataAccessor(music, (byte) 9);
                // Only the audio file decides the toggle. If it exists, the cached track is
                // removed. Otherwise a download starts, even when the cover or lyrics file is
                // present.
                if (audioFile.exists()) {
                    Toast.makeText(music, "Removing track from local cache...", 0).show();
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(music);
                    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SongRemoveTask(music, song, appDataAccessor, null, (byte) 21));
                } else {
                    boolean booleanVal = songDir.exists();
                    // The directory is created first so the download task can write the three
                    // files into it.
                    if (!booleanVal) {
                        songDir.mkdirs();
                    }
                    Toast.makeText(music, "Downloading song for offline use...", 0).show();
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(music);
                    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SongDownloadTask(song, lyricsFile, audioFile, coverFile, appDataAccessor, music, null));
                }
                result = Unit.INSTANCE;
                return result;
            }
            case 1: {
                FirebaseMusicSong song2 = (FirebaseMusicSong) obj;
                // Mode 1 needs the network monitor, which must already be set or the call throws.
                NetworkMonitor networkMonitor = music.networkMonitor;
                if (networkMonitor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("networkMonitor");
                    throw null;
                }
                // When offline, a dialog is shown, the song's liked flag is inverted and the whole
                // list is redrawn to match it; no sync coroutine is launched.
                if (!networkMonitor.isNetworkAvailable()) {
                    MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(music).setTitle("Connection Required");
                    alertDialogBuilder.setMessage("Syncing your liked favorites with your profile database node requires an active internet connection.");
                    alertDialogBuilder.setPositiveButton("OK", null);
                    alertDialogBuilder.show();
                    song2.setLiked(!song2.isLiked());
                    RecyclerView.Adapter recyclerAdapter = music.songAdapter;
                    if (recyclerAdapter != null) {
                        recyclerAdapter.notifyDataSetChanged();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
                        throw null;
                    }
                } else {
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(music);
                    // When online, the work runs in MusicSongCoroutine with selector 1 on the
                    // lifecycle scope.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MusicSongCoroutine(music, song2, null, (byte) 1));
                }
                result = Unit.INSTANCE;
                return result;
            }
            case 2: {
                TextView textView = music.songStartTimer;
                if (textView != null) {
                    textView.setText((String) obj);
                    result = Unit.INSTANCE;
                    return result;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("songStartTimer");
                    throw null;
                }
            }
            case 3: {
                TextView textView2 = music.songEndTimer;
                if (textView2 != null) {
                    textView2.setText((String) obj);
                    result = Unit.INSTANCE;
                    return result;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("songEndTimer");
                    throw null;
                }
            }
            case 4: {
                TextView textView3 = music.songEndTimer;
                if (textView3 != null) {
                    textView3.setText((String) obj);
                    result = Unit.INSTANCE;
                    return result;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("songEndTimer");
                    throw null;
                }
            }
            case 5: {
                // Mode 5: an empty author ID does nothing, and any other ID launches the action
                // for that author and conversation. The test is on length, not blankness, so an ID
                // of a single space still launches it.
                FirebaseUserConversation conversation = (FirebaseUserConversation) obj;
                result = Unit.INSTANCE;
                String authorID = conversation.getAuthorID();
                if (authorID.length() != 0) {
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(music);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppSuspendAction(music, authorID, conversation, null, (byte) 20));
                }
                return result;
            }
            case 6: {
                // Mode 6: the argument is the microphone permission result. When it is granted,
                // any radio job is cancelled and cleared and playback is paused before the studio
                // views are reset.
                if (((Boolean) obj).booleanValue()) {
                    music.liveRadioActive = false;
                    Job job = music.radioJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    music.radioJob = null;
                    MusicService musicService = music.musicService;
                    if (musicService != null) {
                        musicService.pausePlayback();
                    }
                    View studioPanel = music.radioStudioPanel;
                    // These views are null-checked and skipped when absent, unlike the fields in
                    // other modes that throw when unset.
                    if (studioPanel != null) {
                        studioPanel.setVisibility(View.VISIBLE);
                    }
                    View studioPanel2 = music.radioStudioPanel;
                    if (studioPanel2 != null) {
                        studioPanel2.bringToFront();
                    }
                    music.setRadioStudioVisible(false);
                    View controlsPanel = music.radioControlsPanel;
                    if (controlsPanel != null) {
                        controlsPanel.setVisibility(View.VISIBLE);
                    }
                    View mixCard = music.radioMixCard;
                    if (mixCard != null) {
                        mixCard.setVisibility(View.VISIBLE);
                    }
                    TextView textView4 = music.radioTitleText;
                    if (textView4 != null) {
                        textView4.setText("Radio Mix");
                    }
                    TextView textView5 = music.radioStatusText;
                    if (textView5 != null) {
                        textView5.setText("📻 RADIO STUDIO READY (5 LAYERS)");
                    }
                    TextView textView6 = music.radioTimerText;
                    if (textView6 != null) {
                        textView6.setText("⏱ 60:00");
                    }
                    music.startLoginRefresh();
                } else {
                    // When permission is denied, only a toast is shown and the radio state is left
                    // unchanged.
                    Toast.makeText(music, "Microphone permission is required for Live Radio.", 0).show();
                }
                result = Unit.INSTANCE;
                return result;
            }
            case 7: {
                FirebaseMusicSong song3 = (FirebaseMusicSong) obj;
                result = Unit.INSTANCE;
                // Mode 7: a URL starting with LIVE_RADIO: is treated as live radio, and the text
                // after the prefix goes to joinLiveRadio; for example, LIVE_RADIO:room1 joins
                // room1.
                if (StringsKt.startsWith(song3.getSongMP3URL(), "LIVE_RADIO:", false)) {
                    music.joinLiveRadio(StringsKt.removePrefix(song3.getSongMP3URL(), "LIVE_RADIO:"), song3.getTitle(), song3.getArtist());
                } else {
                    // Runs before the checks below, which read the song's URL again afterwards.
                    music.resolveCachedSong(song3);
                    // The song is playable when its URL is not blank and either does not start
                    // with a slash or names an existing file. A remote https URL passes without
                    // any check, while /data/x.mp3 passes only if that file exists.
                    if (!StringsKt.isBlank(song3.getSongMP3URL()) && (!StringsKt.startsWith(song3.getSongMP3URL(), "/", false) || new File(song3.getSongMP3URL()).exists())) {
                        MusicService musicService4 = music.musicService;
                        // If this song is already the player's current song, the canvas is shown
                        // and refreshed and playback is not restarted. With no service, the song
                        // is compared against null and the normal path runs.
                        if (song3.equals(musicService4 != null ? musicService4.getSongPlayer().currentSong : null)) {
                            music.showSongsCanvas();
                            music.refreshCanvas();
                        } else {
                            MusicService musicService5 = music.musicService;
                            if (musicService5 != null) {
                                // The listener is attached first so callbacks raised by playSong
                                // reach this screen.
                                musicService5.getSongPlayer().setListener(music.playerListener);
                            }
                            MusicService musicService6 = music.musicService;
                            if (musicService6 != null) {
                                musicService6.playSong(song3);
                            }
                            // The selector 0 coroutine is launched only for logged-in users and
                            // only when the artist name does not contain Zer0. The match is
                            // case-sensitive, so an artist named zer0 band still launches it.
                            if (music.loginData.isLoggedIn() && !StringsKt.contains(song3.getArtist(), "Zer0", false)) {
                                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(music);
                                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MusicSongCoroutine(music, song3, null, (byte) 0));
                            }
                            music.showSongsCanvas();
                            View lyricsCard = music.songLyricsCard;
                            if (lyricsCard != null) {
                                // A visible lyrics card is scrolled back to the top for the new
                                // song. Both songLyricsCard and songLyricsScrollView must be
                                // initialized, or this throws.
                                if (lyricsCard.getVisibility() == View.VISIBLE) {
                                    ScrollView nestedScrollView = music.songLyricsScrollView;
                                    if (nestedScrollView != null) {
                                        nestedScrollView.scrollTo(0, 0);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("songLyricsScrollView");
                                        throw null;
                                    }
                                }
                                music.refreshCanvas();
                                music.updatePlayerControls();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("songLyricsCard");
                                throw null;
                            }
                        }
                    } else {
                        // A blank URL or a missing local file gives a long toast, and nothing
                        // plays.
                        Toast.makeText(music, "Audio file is missing or the link is broken.", 1).show();
                    }
                }
                return result;
            }
            case 8: {
                TextView textView7 = music.songStartTimer;
                if (textView7 != null) {
                    textView7.setText((String) obj);
                    result = Unit.INSTANCE;
                    return result;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("songStartTimer");
                    throw null;
                }
            }
            default: {
                TextView textView8 = music.songStartTimer;
                if (textView8 != null) {
                    textView8.setText((String) obj);
                    result = Unit.INSTANCE;
                    return result;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("songStartTimer");
                    throw null;
                }
            }
        }
    }
}
