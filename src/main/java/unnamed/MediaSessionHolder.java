/*
 * Wraps a platform MediaSession created for a service and exposes a compat token that pairs the
 * session's own token with a binder built around this holder. The constructor creates the lock and
 * callback list first, then the session, then the binder and the token. The lock therefore exists
 * before the binder sees the holder. getPlayer and setPlayer guard the player field with that
 * lock.
 */
package unnamed;

import android.app.Service;
import android.media.session.MediaSession;
import android.os.RemoteCallbackList;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.d;

public class MediaSessionHolder {

   public final MediaSession session;
   public final d binder;
   public final MediaSessionCompat$Token token;
   public PlaybackCallback callback;
   public final Object lock;
   public final RemoteCallbackList callbacks;
   public PlayerControl player;
   public PlaybackStateCompat playbackState;
   public MediaMetadataCompat metadata;


   public MediaSessionHolder(Service service, String tag) {
      super();
      this.lock = new Object();
      this.callbacks = new RemoteCallbackList<>();
      // createMediaSession is overridable and runs inside the constructor, so a subclass override
      // runs before that subclass's own fields are set.
      this.session = this.createMediaSession(service, tag);
      this.binder = new d(this);
      // The session must exist before this line, because the token reads its session token.
      this.token = new MediaSessionCompat$Token(this.session.getSessionToken(), this.binder);
      this.session.setFlags(3);
   }

   public MediaSession createMediaSession(Service context, String tag) {
      return new MediaSession(context, tag);
   }

   public PlayerControl getPlayer() {
      // Reads and writes of player go through the same lock, so a reader on one thread sees the
      // latest value set on another.
      synchronized (this.lock) {
         return this.player;
      }
   }

   public void setPlayer(PlayerControl player) {
      synchronized (this.lock) {
         this.player = player;
      }
   }
}
