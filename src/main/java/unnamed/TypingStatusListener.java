/*
 * Serves two roles around one User object. As a media codec adapter factory, it picks an
 * asynchronous MediaCodec adapter on newer SDK levels and a synchronous one otherwise. As a
 * database value listener, it scans child entries for recent recording or typing flags set by
 * other users. It copies the first matching subDomain of each kind into the User and then asks the
 * User to refresh its header.
 */
package unnamed;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.valdera.zero.view.User;

import java.io.IOException;
import java.util.Iterator;
import kotlin.text.StringsKt;
import android.util.Log;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter;

public final class TypingStatusListener implements MediaCodecAdapter.Factory, ValueEventListener {
   public final User user;

   public TypingStatusListener(User user) {
      this.user = user;
   }

   @Override
   public MediaCodecAdapter createAdapter(MediaCodecAdapter.Configuration configuration) throws IOException {
      int sdkInt = Util.SDK_INT;
      // The asynchronous adapter is used from SDK 31 on, or from SDK 28 on when the package
      // manager reports that system feature. Below 23 the synchronous path is always taken.
      // Example: SDK 29 without the feature takes the synchronous branch.
      if (sdkInt >= 23 && (sdkInt >= 31 || sdkInt >= 28 && this.user.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen"))) {
         int trackType = MimeTypes.getTrackType(configuration.format.sampleMimeType);
         Log.d("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type ".concat(Util.getTrackTypeString(trackType)));
         // forceEnableAsynchronous puts the library factory into asynchronous mode before it
         // builds the adapter.
         DefaultMediaCodecAdapterFactory factory = new DefaultMediaCodecAdapterFactory(this.user).forceEnableAsynchronous();
         /*
         TrackThreadFactory firstThread = new TrackThreadFactory(trackType, (byte)0);
         TrackThreadFactory secondThread = new TrackThreadFactory(trackType, (byte)1);
         factory.first = firstThread;
         factory.second = secondThread;
         */
         return factory.createAdapter(configuration);
      } else {
         // A new synchronous factory is created on each call.
         return (new SynchronousMediaCodecAdapter.Factory()).createAdapter(configuration);
      }
   }

   @Override
   public void onCancelled(DatabaseError error) {
      // Only null-checks the error, so a cancellation leaves the User unchanged.
      error.getClass();
   }

   @Override
   public void onDataChange(DataSnapshot snapshot) {
      User user = this.user;
      snapshot.getClass();
      // The current time is read once before the loop, so every entry is judged against the same
      // instant.
      long now = System.currentTimeMillis();
      Iterator<DataSnapshot> children = snapshot.getChildren().iterator();
      // An empty string means no recording or typing entry has been found yet, and the first
      // usable match of each kind fills it.
      String recordingFrom = "";
      String typingFrom = "";

      while (children.hasNext()) {
         DataSnapshot child = children.next();
         // The id comes from the userId child, falls back to the entry key, and then falls back to
         // an empty string.
         String userId = child.child("userId").getValue(String.class);
         if (userId == null) {
            userId = child.getKey();
            if (userId == null) {
               userId = "";
            }
         }

         // Entries with a blank id are skipped, and so is the signed-in user's own entry.
         if (!StringsKt.isBlank(userId) && !userId.equals(user.loginData.getId())) {
            // A missing recording or typing flag counts as false.
            Boolean recordingValue = child.child("isRecording").getValue(boolean.class);
            boolean recording;
            if (recordingValue != null) {
               recording = recordingValue;
            } else {
               recording = false;
            }

            Boolean typingValue = child.child("isTyping").getValue(boolean.class);
            boolean typing = false;
            if (typingValue != null) {
               typing = typingValue;
            }

            // A missing timestamp becomes 0. That makes now - timestamp far larger than 15000, so
            // such entries count as stale.
            Long timestampValue = child.child("timestamp").getValue(long.class);
            long timestamp;
            if (timestampValue != null) {
               timestamp = timestampValue;
            } else {
               timestamp = 0L;
            }

            // only entries updated within the last 15 seconds count
            if (now - timestamp < 15000L) {
               // Example: an entry stamped 9000 ms ago passes the strict check, while one stamped
               // exactly 15000 ms ago does not.
               String subDomain = child.child("subDomain").getValue(String.class);
               if (subDomain == null) {
                  subDomain = "";
               }

               // A recording entry that fills recordingFrom skips its own typing flag through
               // continue, so one entry never fills both fields. An empty subDomain leaves the
               // field open for a later entry.
               if (recording && recordingFrom.length() == 0) {
                  recordingFrom = subDomain;
                  continue;
               }

               if (typing && typingFrom.length() == 0) {
                  typingFrom = subDomain;
               }
            }
         }
      }

      // The check uses isBlank, so a whitespace-only subDomain that was captured above still
      // clears the recording state.
      if (!StringsKt.isBlank(recordingFrom)) {
         user.recordingAudio = true;
         user.audioFileName = recordingFrom;
      } else {
         user.recordingAudio = false;
         user.audioFileName = "";
      }

      if (!StringsKt.isBlank(typingFrom)) {
         // Typing state is kept in firstLoad together with typingSubDomain.
         user.firstLoad = true;
         user.typingSubDomain = typingFrom;
      } else {
         user.firstLoad = false;
         user.typingSubDomain = "";
      }

      boolean isActive = User.isActive;
      // The header refresh runs only after both the recording and typing fields are updated.
      user.refreshHeader();
   }
}
