/*
 * Runs video playback as a bound Android service that can become a foreground service. A
 * VideoPlayerController owns the MediaPlayer, the clip queue and the current clip, while this
 * service handles audio focus, a MediaSessionCompat and a media-style notification. Bound clients
 * get ServiceBinder and register a state listener and a clip listener. Notification buttons come
 * back as intents to onStartCommand, which routes them to the play, pause, seek and queue methods.
 * Those paths call updateNotification, which republishes session metadata and playback state, then
 * promotes the service on its first run and reposts the notification afterwards. Follow-up work
 * and bitmap fetches run on IO coroutines, and onDestroy cancels their scope.
 */
package com.valdera.zero.utils;

import androidx.core.content.ContextCompat;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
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
import com.valdera.zero.model.FirebaseVideoClip;
import com.valdera.zero.view.Videos;

import java.io.InputStream;
import java.util.ArrayList;

import androidx.media.app.NotificationCompat.MediaStyle;
import unnamed.VideoPlayerController;
import kotlin.text.StringsKt;
import unnamed.ServiceCommand;
import unnamed.TaggedSuspendTask;
import kotlin.jvm.functions.Function0;
import androidx.core.app.NotificationManagerCompat;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;
import android.support.v4.media.session.MediaSessionCompat;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;
/*
import unnamed.PlayerCallback;
import unnamed.ChannelHelper;
import unnamed.NotificationHelper;
import unnamed.MediaSessionHolder;
import unnamed.ComposableLambdaFactory;
import unnamed.TaggedHolder;
import unnamed.ServiceJob;
import unnamed.ReaderText;
import unnamed.IconHelper;
*/
import unnamed.VideoControlTask;
import unnamed.ServiceBinder;
import android.content.pm.ServiceInfo;
/*
import unnamed.WindowInsetsBuilders;
import unnamed.u61;
*/
import unnamed.NextVideoTask;
import androidx.core.app.NotificationCompat;
import kotlin.coroutines.Continuation;
import unnamed.VideoClipHandler;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import unnamed.AudioFocusListener;

public final class VideoService extends Service {
   public static final int DEFAULT_FLAG;
   /**
    * A SupervisorJob, so one failed child coroutine does not cancel its siblings. It is the parent
    * of serviceScope and is cancelled in onDestroy, which ends every task launched there.
    */
   public final CompletableJob coroutineScope;
   /**
    * Combines the IO dispatcher with the job above. playNext and playPrevious launch their
    * NextVideoTask here.
    */
   public final CoroutineScope serviceScope;
   public final ServiceBinder binder;
   public final AudioFocusListener focusListener;
   /**
    * Invoked with no arguments after play, pause, seek, clip change and stop so a bound screen can
    * refresh. It may be null, and each call site checks for that.
    */
   public Function0 playerCallback;
   public AudioManager audioManager;
   public VideoPlayerController videoEngine;
   public NotificationManagerCompat notificationHelper;
   public MediaSessionCompat mediaSession;
   /**
    * Artwork for the current clip. It is cleared on every clip change, so the notification has no
    * large icon and the session no art until it is set again.
    */
   public Bitmap albumArt;
   /**
    * The 96x96 profile bitmap used as the session display icon and the notification small icon. It
    * is null if loading failed, and updateNotification then retries the load.
    */
   public Bitmap defaultArt;
   public VideoClipHandler clipHandler;
   /**
    * True once startForeground has run. It decides whether updateNotification promotes the service
    * or only reposts, and stopPlayback clears it.
    */
   public boolean isForeground;

   /** The names the Videos screen sets these by. */
   public final Function0 getStateListener() {
      return playerCallback;
   }

   public final void setStateListener(Function0 listener) {
      playerCallback = listener;
   }

   public final VideoClipHandler getClipListener() {
      return clipHandler;
   }

   public final void setClipListener(VideoClipHandler listener) {
      clipHandler = listener;
   }

   public VideoService() {
      // No parent job is passed, so this job is a root that only onDestroy cancels.
      this.coroutineScope = SupervisorKt.SupervisorJob(null);
      this.serviceScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(this.coroutineScope));
      this.binder = new ServiceBinder(this);
      // The same listener instance is used both when requesting and when abandoning focus.
      this.focusListener = new AudioFocusListener(this, (byte) 1);
   }

   @Override
   public final IBinder onBind(Intent intent) {
      // Every bind gets the one binder instance created in the constructor.
      return this.binder;
   }

   @Override
   public final void onCreate() {
      super.onCreate();
      this.notificationHelper = NotificationManagerCompat.from(this);
      this.audioManager = (AudioManager) this.getSystemService("audio");
      // Loaded before the engine and session exist, so the first notification can already carry
      // the icon.
      this.defaultArt = this.loadProfileBitmap();
      this.videoEngine = new VideoPlayerController(this);
      // All four engine callbacks share one task type, told apart by the byte tags 0 to 3.
      this.getVideoEngine().primaryCallback = new VideoControlTask(this, (byte) 0);
      this.getVideoEngine().secondaryCallback = new VideoControlTask(this, (byte) 1);
      this.getVideoEngine().tertiaryCallback = new VideoControlTask(this, (byte) 2);
      this.getVideoEngine().quaternaryCallback = new VideoControlTask(this, (byte) 3);
      MediaSessionCompat session = new MediaSessionCompat(this, "VideoService");
      session.setCallback(new ServiceCommand(this, (byte) 1), null);
      // Activated at once, so controllers can see the session before any notification uses its
      // token.
      session.setActive(true);
      {
      /*
      Iterator iterator = ((ArrayList) session.listeners).iterator();
      if (!iterator.hasNext()) {
         // The session is stored only when no listeners are registered. Otherwise setup stops at
         // the failure call below.
      */
         this.mediaSession = session;
         // Notification channels exist only from API 26. On older releases the builder ignores the
         // channel id.
         if (Build.VERSION.SDK_INT >= 26) {
            /*
            ChannelHelper.prepareChannel();
            */
            // Importance 2 is IMPORTANCE_LOW, so updates make no sound. The id must match the one
            // the notification builder uses.
            NotificationChannel channel = new NotificationChannel("video_player_channel", "Video Player", 2);
            this.getSystemService(NotificationManager.class).createNotificationChannel(channel);
         }
         return;
      }
      /*
      // Registered active-state listeners are not supported by this session
      iterator.next();
      Preconditions4.fail();
      */
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // The job is cancelled first, so coroutines launched by playNext and playPrevious are
      // cancelled before the session and player are released.
      this.coroutineScope.cancel(null);
      this.audioManager.abandonAudioFocus(this.focusListener);
      this.mediaSession.release();
      VideoPlayerController engine = this.getVideoEngine();
      // Marked unprepared before release, so the prepared checks in pausePlayback and
      // startPlayback skip the player afterwards.
      engine.prepared = false;
      // Release errors are ignored. The reference is cleared either way, so no method here reuses
      // the released player.
      try {
         MediaPlayer player = engine.mediaPlayer;
         if (player != null) {
            player.release();
         }
      } catch (Exception e) {
      }
      engine.mediaPlayer = null;
   }

   @Override
   public final int onStartCommand(Intent intent, int flags, int startId) {
      // Even a start with no action promotes the service when a clip is loaded. This covers the
      // actionless intent that startPlayback sends.
      if (!this.isForeground && this.getVideoEngine().currentClip.getId().length() > 0) {
         this.updateNotification();
      }

      String action;
      if (intent != null) {
         action = intent.getAction();
      } else {
         action = null;
      }

      if (action != null) {
         switch (action) {
            case "com.valdera.zero.video.ACTION_PLAY_PAUSE":
               if (this.getVideoEngine().isPlaying()) {
                  this.pausePlayback();
               } else {
                  this.startPlayback();
               }
               break;
            case "com.valdera.zero.video.ACTION_SKIP_FORWARD": {
               // Moves 10000 ahead, clamped to the duration. With position 55000 and duration
               // 60000 the target is 65000, which is cut to 60000.
               int target = this.getVideoEngine().getPosition() + 10000;
               int duration = this.getVideoEngine().getDuration();
               if (target > duration) {
                  target = duration;
               }

               this.getVideoEngine().seekTo(target);
               this.updateNotification();
               Function0 callback = this.playerCallback;
               if (callback != null) {
                  callback.invoke();
               }
               break;
            }
            case "com.valdera.zero.video.ACTION_SKIP_BACK": {
               // Moves 10000 back, floored at 0. At position 4000 the target is -6000, so the seek
               // goes to 0.
               int target = this.getVideoEngine().getPosition() - 10000;
               if (target < 0) {
                  target = 0;
               }

               this.getVideoEngine().seekTo(target);
               this.updateNotification();
               Function0 callback = this.playerCallback;
               if (callback != null) {
                  callback.invoke();
               }
               break;
            }
            case "com.valdera.zero.video.ACTION_PREVIOUS":
               this.playPrevious();
               break;
            case "com.valdera.zero.video.ACTION_NEXT":
               this.playNext();
               break;
            default:
               break;
         }
      }

      return 1;
   }

   public final VideoPlayerController getVideoEngine() {
      return this.videoEngine;
   }

   public final Bitmap loadProfileBitmap() {
      // Try-with-resources closes the raw stream on every path. Any exception, including a missing
      // resource, yields null.
      try (InputStream stream = this.getResources().openRawResource(R.raw.profile)) {
         Bitmap bitmap = BitmapFactory.decodeStream(stream);
         // decodeStream returns null for data it cannot decode, and that null is passed straight
         // through. Otherwise the image is scaled to 96x96 with filtering.
         return bitmap != null ? Bitmap.createScaledBitmap(bitmap, 96, 96, true) : null;
      } catch (Exception e) {
         return null;
      }
   }

   public final Object fetchBitmap(String url, Continuation completion) {
      // A blank url, whether empty or whitespace only, returns null at once without suspending.
      // Otherwise the fetch runs on the IO dispatcher and its result comes back through the
      // continuation.
      return StringsKt.isBlank(url) ? null : BuildersKt.withContext(Dispatchers.getIO(), new TaggedSuspendTask(url, this, null, (byte) 13), completion);
   }

   @Override
   public final void onTaskRemoved(Intent rootIntent) {
      super.onTaskRemoved(rootIntent);
      // Swiping the app away keeps the service alive while it is playing. An idle player is shut
      // down together with the service.
      if (!this.getVideoEngine().isPlaying()) {
         this.stopPlayback();
      }

   }

   public final void pausePlayback() {
      VideoPlayerController engine = this.getVideoEngine();
      // MediaPlayer rejects pause before it is prepared, so the prepared flag guards the call. The
      // notification and listener still update either way.
      if (engine.prepared) {
         MediaPlayer player = engine.mediaPlayer;
         if (player != null) {
            player.pause();
         }
      }
      this.updateNotification();
      Function0 callback = this.playerCallback;
      if (callback != null) {
         callback.invoke();
      }

   }

   public final void playNext() {
      // Without audio focus nothing changes: the index does not move and the notification is not
      // updated.
      if (this.requestAudioFocus()) {
         try {
            VideoPlayerController engine = this.getVideoEngine();
            ArrayList videos = engine.clipQueue;
            // The empty check keeps the modulo below from dividing by zero. The thrown exception
            // is caught at the end, so an empty queue leaves everything as it was.
            if (videos.isEmpty()) {
               throw new IllegalStateException("No videos available");
            }
            // Advances with wraparound. At index 2 of 3 clips, (2 + 1) % 3 gives 0, so playback
            // goes back to the first clip.
            engine.currentIndex = (engine.currentIndex + 1) % videos.size();
            FirebaseVideoClip clip = (FirebaseVideoClip) videos.get(engine.currentIndex);
            engine.prepare(clip, null);
            // The stored art belongs to the previous clip, so it is dropped before the
            // notification is rebuilt.
            this.albumArt = null;
            Function0 callback = this.playerCallback;
            if (callback != null) {
               callback.invoke();
            }
            this.updateNotification();
            // The follow-up task starts on serviceScope only after the listener and notification
            // have updated. This path passes tag 0 and playPrevious passes tag 1.
            BuildersKt.launch(this.serviceScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NextVideoTask(this, clip, (byte) 0));
         } catch (Exception e) {
         }
      }
   }

   public final void playPrevious() {
      if (this.requestAudioFocus()) {
         try {
            VideoPlayerController engine = this.getVideoEngine();
            ArrayList videos = engine.clipQueue;
            if (videos.isEmpty()) {
               throw new IllegalStateException("No videos available");
            }
            int index = engine.currentIndex;
            // Wrap around to the last clip when at the start
            engine.currentIndex = (index <= 0 ? videos.size() : index) - 1;
            FirebaseVideoClip clip = (FirebaseVideoClip) videos.get(engine.currentIndex);
            engine.prepare(clip, null);
            this.albumArt = null;
            Function0 callback = this.playerCallback;
            if (callback != null) {
               callback.invoke();
            }
            this.updateNotification();
            BuildersKt.launch(this.serviceScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NextVideoTask(this, clip, (byte) 1));
         } catch (Exception e) {
         }
      }
   }

   public final boolean requestAudioFocus() {
      if (Build.VERSION.SDK_INT >= 26) {
         AudioFocusRequest request = new AudioFocusRequest.Builder(1).setOnAudioFocusChangeListener(this.focusListener).build();
         // On both API paths only a result of 1 counts as granted. Any other result makes the
         // caller skip playback changes.
         if (this.audioManager.requestAudioFocus(request) != 1) {
            return false;
         }
      } else {
         if (this.audioManager.requestAudioFocus(this.focusListener, 3, 1) != 1) {
            return false;
         }
      }

      return true;
   }

   public final void startPlayback() {
      // Starting itself as a started service keeps it running after clients unbind. The resulting
      // onStartCommand carries no action, and updateNotification below calls startForeground as
      // the platform requires after a foreground start.
      if (this.getVideoEngine().currentClip.getId().length() > 0) {
         ContextCompat.startForegroundService(this, new Intent(this, VideoService.class));
      }
      // The notification is refreshed before focus is requested, so the service is promoted even
      // if focus is refused and the player never starts.
      this.updateNotification();
      if (this.requestAudioFocus()) {
         VideoPlayerController engine = this.getVideoEngine();
         if (engine.prepared) {
            MediaPlayer player = engine.mediaPlayer;
            if (player != null) {
               player.start();
            }
         }
         // Refreshed again after start, so the session state and the play/pause button switch to
         // playing.
         this.updateNotification();
         Function0 callback = this.playerCallback;
         if (callback != null) {
            callback.invoke();
         }

      }
   }

   public final void stopPlayback() {
      VideoPlayerController engine = this.getVideoEngine();
      // The same release sequence as onDestroy: mark unprepared, release while ignoring errors,
      // then clear the reference.
      engine.prepared = false;
      try {
         MediaPlayer player = engine.mediaPlayer;
         if (player != null) {
            player.release();
         }
      } catch (Exception e) {
      }
      engine.mediaPlayer = null;
      this.audioManager.abandonAudioFocus(this.focusListener);
      ArrayList customActions = new ArrayList<>();
      long updateTime = SystemClock.elapsedRealtime();
      // The session reports state 1 at position 0 with speed 0. This replaces the playing or
      // paused state that updateNotification published.
      this.mediaSession.setPlaybackState(new PlaybackStateCompat.Builder().setState(1, 0L, 0.0F, updateTime).build());
      // Removes the notification along with the foreground state, then stops the service. Clearing
      // isForeground lets a later updateNotification promote it again.
      this.stopForeground(1);
      this.stopSelf();
      this.isForeground = false;
      Function0 callback = this.playerCallback;
      if (callback != null) {
         callback.invoke();
      }
   }

   public final void updateNotification() {
      boolean playing = this.getVideoEngine().isPlaying();
      FirebaseVideoClip clip = this.getVideoEngine().currentClip;
      // With an empty clip id nothing is published and the service is never promoted.
      if (clip.getId().length() != 0) {
         MediaMetadataCompat.Builder metadata = new MediaMetadataCompat.Builder();
         metadata.putString("android.media.metadata.TITLE", clip.getTitle());
         metadata.putString("android.media.metadata.ARTIST", clip.getArtist());
         metadata.putLong("android.media.metadata.DURATION", this.getVideoEngine().getDuration());
         Bitmap art = this.albumArt;
         if (art != null) {
            metadata.putBitmap("android.media.metadata.ALBUM_ART", art);
            metadata.putBitmap("android.media.metadata.ART", art);
         }

         Bitmap displayIcon = this.defaultArt;
         if (displayIcon != null) {
            metadata.putBitmap("android.media.metadata.DISPLAY_ICON", displayIcon);
         }

         this.mediaSession.setMetadata(metadata.build());
         // Playing maps to state 3 with speed 1, and anything else to state 2 with speed 0.
         // Because the update time is included, controllers can extrapolate the position while
         // playing.
         int state = playing ? 3 : 2;
         ArrayList customActions = new ArrayList<>();
         long position = this.getVideoEngine().getPosition();
         float speed = playing ? 1.0F : 0.0F;
         long updateTime = SystemClock.elapsedRealtime();
         PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder().setState(state, position, speed, updateTime).setActions(310L).build();
         this.mediaSession.setPlaybackState(playbackState);

         boolean isPlaying = this.getVideoEngine().isPlaying();
         FirebaseVideoClip currentClip = this.getVideoEngine().currentClip;
         int playPauseIcon = isPlaying ? R.drawable.baseline_pause_24 : R.drawable.baseline_play_arrow_24;
         String playPauseLabel = isPlaying ? "Pause" : "Play";
         // Tapping the notification body opens the Videos screen.
         Intent intent = new Intent(this, Videos.class);
         intent.setFlags(603979776);
         PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 201326592);
         Bitmap iconBitmap = this.defaultArt;
         // defaultArt may be null if onCreate could not load it. Loading is retried here and
         // cached only on success, and if it still fails the drawable fallback below is used.
         if (iconBitmap == null) {
            iconBitmap = this.loadProfileBitmap();
            if (iconBitmap != null) {
               this.defaultArt = iconBitmap;
            }
         }

         IconCompat smallIcon;
         if (iconBitmap != null) {
            smallIcon = IconCompat.createWithBitmap(iconBitmap);
         } else {
            smallIcon = null;
         }

         NotificationCompat.Builder builder;
         if (smallIcon != null) {
            builder = new NotificationCompat.Builder(this, "video_player_channel");
            builder.setSmallIcon(smallIcon);
         } else {
            builder = new NotificationCompat.Builder(this, "video_player_channel");
            builder.setSmallIcon(R.drawable.video);
         }

         String title = currentClip.getTitle();
         // Blank titles and artists fall back to fixed text, so the notification never shows empty
         // lines.
         builder.setContentTitle(StringsKt.isBlank(title) ? "Unknown Video" : title);
         String artist = currentClip.getArtist();
         builder.setContentText(StringsKt.isBlank(artist) ? "Zer0" : artist);
         builder.setLargeIcon(this.albumArt);
         builder.setContentIntent(contentIntent);
         builder.setOnlyAlertOnce(true);
         builder.setVisibility(1);
         builder.setShowWhen(false);
         MediaStyle style = new MediaStyle();
         style.setMediaSession(this.mediaSession.getSessionToken());
         // The indices follow the order in which actions are added below: 1 is Previous, 2
         // Play/Pause and 3 Next. Back and Forward therefore appear only in the expanded view.
         style.setShowActionsInCompactView(1, 2, 3);
         builder.setStyle(style);
         // Each action sends an intent back to this service, and onStartCommand's switch handles
         // it.
         builder.addAction(R.drawable.baseline_replay_10_24, "Back", this.createActionIntent("com.valdera.zero.video.ACTION_SKIP_BACK"));
         builder.addAction(R.drawable.baseline_skip_previous_24, "Previous", this.createActionIntent("com.valdera.zero.video.ACTION_PREVIOUS"));
         builder.addAction(playPauseIcon, playPauseLabel, this.createActionIntent("com.valdera.zero.video.ACTION_PLAY_PAUSE"));
         builder.addAction(R.drawable.baseline_skip_next_24, "Next", this.createActionIntent("com.valdera.zero.video.ACTION_NEXT"));
         builder.addAction(R.drawable.baseline_forward_10_24, "Forward", this.createActionIntent("com.valdera.zero.video.ACTION_SKIP_FORWARD"));
         Notification notification = builder.build();
         // The first build promotes the service with this notification and returns. From API 29
         // the media playback type is passed through the three-argument startForeground.
         if (!this.isForeground) {
            if (Build.VERSION.SDK_INT >= 29) {
               this.startForeground(2222, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
               this.startForeground(2222, notification);
            }

            this.isForeground = true;
            return;
         }

         // Later builds replace the notification under the same id 2222, but only when the
         // notification permission is granted (0 is PackageManager.PERMISSION_GRANTED).
         if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {
            this.notificationHelper.notify(2222, notification);
         }
      }
   }

   public final PendingIntent createActionIntent(String action) {
      Intent intent = new Intent(this, VideoService.class).setAction(action);
      // The action's hash code is the request code, so each action has its own code and repeated
      // builds for one action reuse it.
      return PendingIntent.getService(this, action.hashCode(), intent, 201326592);
   }

   static {
      DEFAULT_FLAG = 0;
   }
}
