/*
 * A foreground Android service that plays songs through a SongPlayer, mirrors the current song and
 * play state into a MediaSessionCompat, and keeps a media-style notification with five transport
 * buttons. Notification buttons come back as Intents to onStartCommand, which sends them to
 * pausePlayback, resumePlayback, playNext, playPrevious or a 10-second seek. These methods share
 * the player's playlist, the current index kept in SongPlayer.errorCount, albumArt and
 * isForeground. After a change they call stateListener and usually refresh the notification.
 * onCreate must run first: it sets songPlayer, mediaSession and audioManager, and the accessors
 * throw while these are unset.
 */
package com.valdera.zero.utils;

import androidx.core.content.ContextCompat;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.graphics.drawable.IconCompat;

import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseMusicSong;
import com.valdera.zero.view.Music;

import java.io.InputStream;
import java.util.ArrayList;

import unnamed.AlbumArtLoader;
import unnamed.ActionCoroutine;
import unnamed.AudioFocusListener;
import unnamed.CoroutineTask4;
import unnamed.MusicBinder;
import unnamed.MusicServiceTask;
/*
import unnamed.PlaybackCallback;
*/
import unnamed.ServiceCommand;
import unnamed.SongPlayer;
import android.support.v4.media.session.MediaSessionCompat;
import android.content.pm.ServiceInfo;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.app.NotificationCompat.MediaStyle;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
/*
import unnamed.a34;
import unnamed.b81;
import unnamed.br5;
import unnamed.e56;
import unnamed.f34;
import unnamed.hq4;
import unnamed.kn3;
import unnamed.lu5;
import unnamed.mu5;
import unnamed.q07;
import unnamed.qr2;
import unnamed.s33;
import unnamed.tu3;
import unnamed.u61;
import unnamed.w24;
import unnamed.w31;
import unnamed.wv5;
import unnamed.zp3;
import unnamed.zv0;
*/

public final class MusicService extends Service {
    /**
     * One id serves both startForeground and the later notify calls, so each update replaces the
     * single notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1111;
    /**
     * The channel is created in onCreate on API 26 and up, and every notification built in
     * updateNotification names it.
     */
    private static final String CHANNEL_ID = "music_player_channel";
    /**
     * buildActionIntent puts these Intent actions on the notification buttons, and onStartCommand
     * switches on them, so both sides must use the same strings.
     */
    private static final String ACTION_PREVIOUS = "com.valdera.zero.ACTION_PREVIOUS";
    private static final String ACTION_PLAY_PAUSE = "com.valdera.zero.ACTION_PLAY_PAUSE";
    private static final String ACTION_NEXT = "com.valdera.zero.ACTION_NEXT";
    private static final String ACTION_SKIP_BACK = "com.valdera.zero.ACTION_SKIP_BACK";
    private static final String ACTION_SKIP_FORWARD = "com.valdera.zero.ACTION_SKIP_FORWARD";
    /**
     * onBind returns this same binder for every bind.
     */
    public final MusicBinder binder = new MusicBinder(this);
    /**
     * This is the parent job of scope. As a SupervisorJob, one failing child coroutine does not
     * cancel the others, and cancelling this job in onDestroy cancels all of them.
     */
    public final CompletableJob serviceJob = SupervisorKt.SupervisorJob(null);
    public final CoroutineScope scope;
    /**
     * Set in onCreate and read through getSongPlayer, which throws while it is unset. Its playlist
     * holds the queue, and its errorCount is used here as the index of the current song in that
     * queue.
     */
    public SongPlayer songPlayer;
    public MediaSessionCompat mediaSession;
    public AudioManager audioManager;
    public NotificationManagerCompat notificationManager;
    /**
     * False until the first updateNotification calls startForeground. stopPlayback clears it, so
     * the next update promotes the service again.
     */
    public boolean isForeground = false;
    /**
     * Cleared whenever a new song starts and set later through setAlbumArt. While it is null, the
     * notification and the session metadata carry no art.
     */
    public Bitmap albumArt;
    public Bitmap displayIcon; // Profile picture for notification
    /**
     * Invoked with no arguments after play, pause, seek, skip and stop. Null means nothing is
     * listening.
     */
    public Function0 stateListener;
    /** Read by MusicServiceTask; no flag is set. */
    public static int defaultFlags;


    /**
     * Builds scope on the IO dispatcher with serviceJob as its parent, so coroutines launched from
     * this service run off the main thread and share one cancellation point.
     */
    public MusicService() {
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        CoroutineScope activityScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(serviceJob));
        this.scope = activityScope;
    }

    /**
     * The same listener instance is passed when requesting and when abandoning focus, which lets
     * the abandon call match the earlier request.
     */
    public final AudioFocusListener audioFocusListener = new AudioFocusListener(this, (byte) 0);




    /**
     * Sets up, in order, the notification manager, the audio manager, the default icon, the player
     * with its two listeners, the media session and, on API 26 and up, the notification channel.
     */
    @Override
    public final void onCreate() {
        super.onCreate();

        // Initialize notification manager
        notificationManager = NotificationManagerCompat.from(this);

        // Initialize AudioManager
        Object systemService = getSystemService(Context.AUDIO_SERVICE);
        audioManager = (AudioManager) systemService;

        // If this load returns null, updateNotification tries again.
        displayIcon = loadDefaultIcon();

        // Initialize SongPlayer
        songPlayer = new SongPlayer(this);
        // Two MusicServiceTask objects, told apart only by the last argument: 0 for the prepared
        // listener and 1 for the completion listener.
        songPlayer.preparedListener =  new MusicServiceTask(this, (byte) 0);

        songPlayer.completionListener =    new MusicServiceTask(this, (byte) 1);

        // Initialize MediaSession
        MediaSessionCompat kn = new MediaSessionCompat(this, "MusicService");

        // Commands from media buttons and other controllers reach the service through this
        // ServiceCommand. The null handler means the callback runs on the current thread.
        kn.setCallback(new ServiceCommand(this, (byte) 0), null);

        // The session must be active before controllers and the media notification can use it.
        kn.setActive(true);
        {
        /*
        // mediaSession is assigned, and the channel created, only when this iterator is empty;
        // otherwise mediaSession stays unset and later reads throw.
        Iterator iterator = ((ArrayList) kn.c).iterator();
        if(!iterator.hasNext()){
        */
            mediaSession = kn;

            // Notification channels exist only from API 26. IMPORTANCE_LOW keeps the media
            // notification from making sound.
            if (Build.VERSION.SDK_INT >= 26) {
                /*
                e56.p();
                */
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Music Player", NotificationManager.IMPORTANCE_LOW);
                getSystemService(NotificationManager.class).createNotificationChannel(channel);
            }
        /*
        }else{
            iterator.next().getClass();
            zp3.e();
        */
        }
    }


    /**
     * Handles a plain start (a null or action-less Intent) as well as the notification buttons;
     * any other action is ignored. On the first start that finds a song with a non-empty
     * publication ID, it promotes the service to the foreground before running the action.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Start foreground service if not already started
        if (!isForeground && getSongPlayer().currentSong.getPublicationID().length() > 0) {
            updateNotification();
        }


        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            switch (action) {
                case ACTION_PLAY_PAUSE:
                    // The choice follows the player's current state, so one button serves as both
                    // play and pause.
                    if (getSongPlayer().isPlaying()) {
                        pausePlayback();
                    } else {
                        resumePlayback();
                    }
                    break;
                case ACTION_NEXT:
                    playNext();
                    break;
                case ACTION_PREVIOUS:
                    playPrevious();
                    break;
                case ACTION_SKIP_BACK:
                    // Seeks 10 000 back and clamps at 0. For example, at position 4 000 the target
                    // of -6 000 becomes 0.
                    int newPos = getSongPlayer().getPosition() - 10000;
                    if (newPos < 0) newPos = 0;
                    getSongPlayer().seekTo(newPos);
                    // Refreshes both the notification and the listener so they show the new
                    // position.
                    updateNotification();
                    if (stateListener != null) {
                        stateListener.invoke();
                    }
                    break;
                case ACTION_SKIP_FORWARD:
                    // Seeks 10 000 ahead and clamps at the duration. For example, at 175 000 in a
                    // song of 180 000 the target of 185 000 becomes 180 000.
                    int newPosition = getSongPlayer().getPosition() + 10000;
                    int duration = getSongPlayer().getDuration();
                    if (newPosition > duration) newPosition = duration;
                    getSongPlayer().seekTo(newPosition);
                    updateNotification();
                    if (stateListener != null) {
                        stateListener.invoke();
                    }
                    break;
            }
        }


        // Return START_STICKY to ensure the service restarts if killed
        return START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Cancels every coroutine in scope, then releases the session, the player and audio focus. The
     * session check throws if onCreate never set it.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        serviceJob.cancel(null);
        MediaSessionCompat session = mediaSession;
        if (session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
            throw null;
        }
        session.release();
        getSongPlayer().release();
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        // While a song is playing, the service is left running and keeps playing after the task is
        // gone.
        super.onTaskRemoved(intent);
        // Stop the service when the app is removed while nothing is playing
        if (!getSongPlayer().isPlaying()) {
            stopPlayback();
        }
    }



    /**
     * Wraps an action in a PendingIntent that starts this service again with that action, which
     * onStartCommand then dispatches. The request code comes from the hash of the action string.
     * Newer Android versions require a mutability flag, and FLAG_UPDATE_CURRENT reuses an existing
     * matching PendingIntent.
     */
    public final PendingIntent buildActionIntent(String action) {
        Intent actionIntent = new Intent(this, MusicService.class).setAction(action);
        Intent intent = actionIntent;
        int requestCode = action.hashCode();
        PendingIntent pendingIntent = PendingIntent.getService(
                this,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        return pendingIntent;
    }

    /**
     * Publishes the current song to the media session (metadata and playback state), then builds
     * and shows the notification. The first call after a start or a stop also moves the service to
     * the foreground; later calls only post again under the same id. It returns at once while the
     * current song's publication ID is empty.
     */
    public final void updateNotification() {
        boolean isPlaying = getSongPlayer().isPlaying();
        FirebaseMusicSong currentSong = getSongPlayer().currentSong;


        if (currentSong.getPublicationID().length() == 0) return;

        // Set media metadata with album art
        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentSong.getTitle());
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentSong.getArtist());
        // Controllers combine this duration with the position set below to show progress.
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, getSongPlayer().getDuration());

        // Add album art if available
        if (albumArt != null) {
            // The art is stored under both the album-art key and the general art key, so readers
            // of either key find it.
            metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt);
            metadataBuilder.putBitmap("android.media.metadata.ART", albumArt);
        }
        if (displayIcon != null) {
            // The profile icon is published as the display icon, separate from the album art.
            metadataBuilder.putBitmap("android.media.metadata.DISPLAY_ICON", displayIcon);
        }

        MediaSessionCompat taggedHolder = mediaSession;
        if (taggedHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
            throw null;
        }



            taggedHolder.setMetadata(metadataBuilder.build());

        // Set playback state
        int state = isPlaying ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
        // The speed is 1 while playing and 0 when paused, so controllers stop advancing the
        // position on pause. Stamping the position with elapsedRealtime lets them extrapolate it.
        // Controllers are offered only the five listed actions.
        PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder().setState(
                state,
                getSongPlayer().getPosition(),
                isPlaying ? 1.0f : 0f,
                SystemClock.elapsedRealtime()
        ).setActions(
                PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SEEK_TO
        ).build();
                /*
                0,
                */
        taggedHolder.setPlaybackState(playbackState);
                /*
                PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SEEK_TO,
                0,
                null,
                new ArrayList(),
                -1,
                null
        );
                */

        // Create notification
        boolean isPlaying2 = getSongPlayer().isPlaying();
        FirebaseMusicSong currentSong2 = getSongPlayer().currentSong;

        // The icon and label name what the button will do: pause while playing, play while paused.
        int playPauseIcon = isPlaying2 ? R.drawable.baseline_pause_24 : R.drawable.baseline_play_arrow_24;
        String playPauseLabel = isPlaying2 ? "Pause" : "Play";

        // Content intent to open the app
        Intent contentIntent = new Intent(this, Music.class);
        // CLEAR_TOP together with SINGLE_TOP brings an existing Music activity forward instead of
        // stacking a new one.
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentPendingIntent = PendingIntent.getActivity(this, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Use profile icon as small icon
        Bitmap profileIcon = displayIcon;
        // Loads the icon again if the load in onCreate failed. A successful load is kept in
        // displayIcon, so later calls skip it.
        if (profileIcon == null) {
            profileIcon = loadDefaultIcon();
            if (profileIcon != null) {
                displayIcon = profileIcon;
            }
        }
        IconCompat largeIcon = profileIcon != null ? IconCompat.createWithBitmap(profileIcon) : null;
        /*
        IconCompat largeIcon = profileIcon != null ? new IconCompat(1) : null;
        if (largeIcon != null) {
            largeIcon.b = profileIcon;
        }
        */

        // Set small icon
        NotificationCompat.Builder builder;
        // With a bitmap, the small icon is the profile picture; without one, the bundled
        // music-note drawable is used.
        if (largeIcon != null) {
            builder = new NotificationCompat.Builder(this, CHANNEL_ID);
            builder.setSmallIcon(largeIcon);
        } else {
            builder = new NotificationCompat.Builder(this, CHANNEL_ID);
            builder.setSmallIcon(R.drawable.baseline_music_note_24);
        }

        // A blank or whitespace-only title or artist shows as a placeholder.
        builder.setContentTitle(StringsKt.isBlank(currentSong2.getTitle()) ? "Unknown Title" : currentSong2.getTitle());
        builder.setContentText(StringsKt.isBlank(currentSong2.getArtist()) ? "Unknown Artist" : currentSong2.getArtist());

        // A null albumArt leaves the large icon unset.
        builder.setLargeIcon(albumArt);

        builder.setContentIntent(contentPendingIntent);
        // Repeated updates under the same id do not alert the user again.
        builder.setOnlyAlertOnce(true);
        // Visibility 1 is public, so the full controls appear on the lock screen.
        builder.setVisibility(1);
        builder.setShowWhen(false);

        // Use MediaStyle
        MediaStyle mediaStyle = new MediaStyle();
        // The session token links this notification to the media session.
        mediaStyle.setMediaSession(taggedHolder.getSessionToken());
        // These indexes refer to the actions in the order they are added below: 0 Back, 1
        // Previous, 2 Play/Pause, 3 Next, 4 Forward. The compact view therefore shows Previous,
        // Play/Pause and Next, and reordering the addAction calls changes which buttons appear
        // there.
        mediaStyle.setShowActionsInCompactView(1, 2, 3);

        builder.setStyle(mediaStyle);

        builder.addAction(R.drawable.baseline_replay_10_24, "Back", buildActionIntent(ACTION_SKIP_BACK));
        builder.addAction(R.drawable.baseline_skip_previous_24, "Previous", buildActionIntent(ACTION_PREVIOUS));
        builder.addAction(playPauseIcon, playPauseLabel, buildActionIntent(ACTION_PLAY_PAUSE));

        builder.addAction(R.drawable.baseline_skip_next_24, "Next", buildActionIntent(ACTION_NEXT));
        builder.addAction(R.drawable.baseline_forward_10_24, "Forward", buildActionIntent(ACTION_SKIP_FORWARD));
        Notification notification = builder.build();

        Notification newNotification = notification;

        // A service started through startForegroundService has to call startForeground soon
        // afterwards. From API 29 the media-playback service type is passed as well.
        if (!isForeground) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, newNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(NOTIFICATION_ID, newNotification);
            }

            isForeground = true;
        } else {
            // Only update if the notification permission is granted
            boolean hasPostNotificationsPermission = ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0;
            // A result of 0 means the permission is granted. Without it the update is not posted.
            if (hasPostNotificationsPermission) {
                NotificationManagerCompat manager = notificationManager;
                if (manager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
                    throw null;
                }
                manager.notify(NOTIFICATION_ID, newNotification);
            }
        }
    }

    /**
     * Makes song current and takes its playlist index as the starting point for next and previous.
     * It then clears the old art, starts the service and shows the notification. If audio focus is
     * granted, it also notifies the listener, launches a CoroutineTask4 for the song and starts
     * the player. Example: a song missing from the playlist gets index -1, so playNext then plays
     * index 0 and playPrevious plays the last song.
     */
    public final void playSong(FirebaseMusicSong song) {
        FirebaseMusicSong currentSong = getSongPlayer().currentSong = song;
        getSongPlayer().errorCount = getSongPlayer().playlist.indexOf(song);

        //clear previous album art before playing new song
        albumArt = null;

        // Start MusicService to keep app alive in background
        Intent serviceIntent = new Intent(this, MusicService.class);
        // The updateNotification call right after this is the one that first calls
        // startForeground.
        ContextCompat.startForegroundService(this, serviceIntent);
        updateNotification();

        // Request audio focus
        if (!requestAudioFocus()) {
            // If focus is refused, the notification already shows the new song but the player is
            // never started.
            return;
        }

        // Notify activity of state change
        if (stateListener != null) {
            stateListener.invoke();
        }

        CoroutineTask4 coroutineTask = new CoroutineTask4(this, currentSong, (byte) 12);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) coroutineTask);

        getSongPlayer().play(currentSong, new MusicServiceTask(this, (byte) 0));
    }

    /**
     * Advances the index with wrap-around and plays that song. An empty playlist, or any exception
     * while switching, is caught, and the notification and listener are still refreshed.
     */
    public final void playNext() {
        if (!requestAudioFocus()) {
            return;
        }
        try {
            ArrayList songs = getSongPlayer().playlist;
            if (songs.isEmpty()) throw new IllegalStateException("No songs available");
            // Wraps to the start: with 3 songs, index 2 goes to 0 and index 0 goes to 1.
            getSongPlayer().errorCount = getSongPlayer().errorCount < songs.size() - 1 ? getSongPlayer().errorCount + 1 : 0;
            FirebaseMusicSong song = (FirebaseMusicSong) songs.get(getSongPlayer().errorCount);
            getSongPlayer().play(song, null);
            // The old art is dropped before the refresh, and an AlbumArtLoader is launched for the
            // new song afterwards.
            albumArt = null;
            if (stateListener != null) {
                stateListener.invoke();
            }
            updateNotification();

            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AlbumArtLoader(this, song, (byte) 0));
        } catch (Exception e) {
            updateNotification();
            if (stateListener != null) {
                stateListener.invoke();
            }
        }
    }

    // previous song
    public final void playPrevious() {
        // Steps back with wrap-around, with the same error handling as playNext.
        if (!requestAudioFocus()) {
            return;
        }
        try {
            ArrayList songs = getSongPlayer().playlist;
            if (songs.isEmpty()) throw new IllegalStateException("No songs available");
            int prevIndex = getSongPlayer().errorCount;
            // With 3 songs, index 0 (or any negative index) becomes 3, then 2 after the decrement;
            // index 2 becomes 1.
            if (prevIndex <= 0) prevIndex = songs.size();
            getSongPlayer().errorCount = prevIndex - 1;
            FirebaseMusicSong song = (FirebaseMusicSong) songs.get(getSongPlayer().errorCount);
            getSongPlayer().play(song, null);
            albumArt = null;
            if (stateListener != null) {
                stateListener.invoke();
            }
            updateNotification();

            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AlbumArtLoader(this, song, (byte) 1));
        } catch (Exception e) {
            updateNotification();
            if (stateListener != null) {
                stateListener.invoke();
            }
        }
    }


    /**
     * Asks for focus gain for music playback and returns true only when the request is granted.
     * Any other result counts as false. From API 26 it uses an AudioFocusRequest; before that it
     * uses the stream-based call.
     */
    public final boolean requestAudioFocus() {
        boolean result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            // 1 is AUDIOFOCUS_GAIN; every other setting keeps the builder's defaults.
            AudioFocusRequest req = new AudioFocusRequest.Builder(1).setOnAudioFocusChangeListener(audioFocusListener).build();
            AudioManager audioManager2 = audioManager;
            if (audioManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("audioManager");
                throw null;
            }
            AudioFocusRequest audioFocusRequest = req;
            result = audioManager2.requestAudioFocus(audioFocusRequest) == 1;
            return result;
        } else {
            AudioManager audioManager3 = audioManager;
            if (audioManager3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("audioManager");
                throw null;
            }

            result = audioManager3.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == 1;
        }
        return result;
    }

    // Method for pause
    public final void pausePlayback() {
        // Pauses only once the player is prepared and has a MediaPlayer. Otherwise playback is
        // untouched, but the notification and listener are still refreshed.
        SongPlayer player = getSongPlayer();
        if (player.prepared) {
            MediaPlayer mediaPlayer = player.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }
        updateNotification();
        if (stateListener != null) {
            stateListener.invoke();
        }
    }

    //Resume method
    public final void resumePlayback() {

        // Starts the service again first, then starts the MediaPlayer if focus is granted and the
        // player is prepared. If focus is refused, only the first notification refresh happens.
        Intent intent = new Intent(this, MusicService.class);
        ContextCompat.startForegroundService(this, intent);
        updateNotification();
        if (requestAudioFocus()) {
            SongPlayer player = getSongPlayer();
            if (player.prepared) {
                MediaPlayer mediaPlayer = player.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
            updateNotification();
            if (stateListener != null) {
                stateListener.invoke();
            }
        }
    }

    /**
     * Releases the player and focus, and marks the session stopped (state 1, position 0, speed 0).
     * It then removes the notification along with the foreground state and stops the service.
     * Clearing isForeground makes the next updateNotification call startForeground again.
     */
    public final void stopPlayback() {
        getSongPlayer().release();
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        MediaSessionCompat s = mediaSession;
        if (s == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
            throw null;
        }
        MediaSessionCompat taggedHolder = s;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        PlaybackStateCompat stoppedState = new PlaybackStateCompat.Builder().setState(1, 0L, 0.0F, elapsedRealtime).build();
        taggedHolder.setPlaybackState(stoppedState);
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
        isForeground = false;
        if (stateListener != null) {
            stateListener.invoke();
        }
    }


    /**
     * The single access path to songPlayer. It throws the Kotlin uninitialized-property exception
     * instead of returning null when onCreate has not run.
     */
    public final SongPlayer getSongPlayer() {
        SongPlayer nameAdd = songPlayer;
        if (nameAdd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("songPlayer");
            throw null;
        }
        return nameAdd;
    }

    /**
     * Decodes the raw profile image and scales it for use as a notification icon. Exceptions while
     * opening, decoding or closing the stream give null instead of propagating, and the stream is
     * closed on both the success and the failure path.
     */
    public final Bitmap loadDefaultIcon() {

        Object result = null;
        try {
            InputStream inputStream = getResources().openRawResource(R.raw.profile);
            try {
                Bitmap originalBitmap = BitmapFactory.decodeStream(inputStream);
                if (originalBitmap != null) {
                    int scaleDownWidth = 96;
                    int scaleDownHeight = 96;
                    // Scales to a fixed 96 by 96 whatever the source aspect ratio; true turns on
                    // filtering.
                    Bitmap n = Bitmap.createScaledBitmap(originalBitmap, scaleDownWidth, scaleDownHeight, true);
                    result = n;
                } else {
                    result = null;
                }
            } catch (Throwable th) {
                try {
                    CloseableKt.closeFinally(inputStream, th);
                } catch (Exception th2) {
                    result = null;
                }
                throw th;
            }
            CloseableKt.closeFinally(inputStream, null);

        } catch (Exception ex) {
            result = null;
        }


        return (Bitmap) result;
    }

    public final Bitmap getAlbumArt() {
        return albumArt;
    }

    /** Takes what loadImage gives: a Bitmap, or null when the image could not be had. */
    public final void setAlbumArt(Object art) {
        albumArt = art instanceof Bitmap ? (Bitmap) art : null;
    }

    /** The name the coroutine tasks use for loadImage. */
    public final Object fetchBitmap(String url, Continuation continuation) {
        return loadImage(url, continuation);
    }

    /** Drops a song from the player's playlists. */
    public final void removeSong(FirebaseMusicSong song) {
        // Removes the first equal entry from both the playing order and the original order. The
        // current index in errorCount is left unchanged.
        songPlayer.playlist.remove(song);
        songPlayer.originalPlaylist.remove(song);
    }

    /**
     * Returns null at once for a blank URL. Otherwise it suspends while an ActionCoroutine runs on
     * the IO dispatcher through withContext, and returns that coroutine's result. Because it takes
     * a Continuation, it may return the suspension marker before the result is ready.
     */
    public final Object loadImage(String url, Continuation continuation) {


            if (StringsKt.isBlank(url)) {
                return null;
            }
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            CoroutineDispatcher coroutineDispatcher = Dispatchers.getIO();
            ActionCoroutine function2 = new ActionCoroutine(url, this, null, (byte) 23);
            return BuildersKt.withContext(coroutineDispatcher, function2, continuation);

    }


}
