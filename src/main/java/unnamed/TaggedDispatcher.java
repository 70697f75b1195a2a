/*
 * Bundles many unrelated callbacks in one class. Each method casts target to the type it needs, so
 * an instance works only through the interfaces that match its target's real type; a wrong pairing
 * fails with ClassCastException. tag picks the branch inside execute and the Task-taking then, and
 * no other method reads it. The callbacks cover removing an apply observer, matching config
 * entries, display refresh timing, creating a database helper, event store maintenance, window
 * insets, payment sheet launch, video frames and Task continuations.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.Display;
import android.view.View;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.integrity.IntegrityTokenResponse;
import com.google.firebase.appcheck.playintegrity.internal.PlayIntegrityAppCheckProvider;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.core.Transaction;
import com.norbedor.android.core.PaystackConfig;
import com.norbedor.android.ui.paymentsheet.PaymentSheetComposeKt;
import com.norbedor.android.ui.paymentsheet.PaymentSheetLauncher;

import java.util.ArrayList;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import android.util.Log;
import kotlin.jvm.internal.Intrinsics;

public final class TaggedDispatcher implements IndexFinder, PaymentSheetLauncher, SuccessContinuation, Continuation, ValueConsumer, GuardedAction, InsetsListener, VideoSink, ConnectionFactory {
   public final Object target;
   public final byte tag;

   public TaggedDispatcher(Object target, byte tag) {
      this.tag = tag;
      this.target = target;
   }

   public void removeItem() {
      ApplyObserver observer = (ApplyObserver)this.target;
      // The observer list is rebuilt under the registry lock and then swapped in whole, so the
      // previous list object itself is never modified.
      synchronized (ApplyObserverRegistry.lock) {
         Iterable observers = ApplyObserverRegistry.observers;
         ArrayList remaining = new ArrayList(CollectionSizes.sizeOrDefault(observers, 10));
         boolean removed = false;

         // Only the first entry equal to this observer is dropped
         for (Object candidate : observers) {
            boolean keep;
            // For example, with observers [a, b, a] and observer a, the new list is [b, a].
            if (!removed && Intrinsics.areEqual(candidate, observer)) {
               removed = true;
               keep = false;
            } else {
               keep = true;
            }

            if (keep) {
               remaining.add(candidate);
            }
         }

         ApplyObserverRegistry.observers = remaining;
      }
   }

   @Override
   public void accept(Object item) {
      ((ItemHandler)this.target).handle((HandledItem)item);
   }

   @Override
   public int findIndex(Object item) {
      AudioConfigError config = (AudioConfigError)this.target;
      KeyedEntry entry = (KeyedEntry)item;
      String key = entry.key;
      boolean matches = false;
      // An entry is checked with matches only when its key equals the config's key or the key
      // resolved from the config. The result is 1 for a match and 0 otherwise, not a list
      // position.
      if (key.equals(config.key) || key.equals(KeyResolver.resolveKey(config))) {
         matches = entry.matches(config, false);
      }

      if (matches) {
         return 1;
      } else {
         return 0;
      }
   }

   public void updateRefreshRate(Display display) {
      FrameReleaseTimer timer = (FrameReleaseTimer)this.target;
      if (display != null) {
         // On a 60 Hz display, the period is 1e9/60, truncated to 16,666,666 ns. The release
         // offset is 80% of that: 16,666,666*80/100 = 13,333,332 ns.
         timer.refreshPeriodNs = (long)(1E09 / (double)display.getRefreshRate());
         timer.releaseOffsetNs = timer.refreshPeriodNs * (long)80 / (long)100;
      } else {
         Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
         // Without a display, both fields get the same value, Long.MIN_VALUE + 1.
         timer.refreshPeriodNs = -9223372036854775807L;
         timer.releaseOffsetNs = -9223372036854775807L;
      }
   }

   @Override
   public DatabaseHelper create(ConnectionParams params) {
      Context context = (Context)this.target;
      String name = params.name;
      OpenHelperCallback callback = params.callback;
      // getClass forces a NullPointerException for a null callback before any helper is built.
      callback.getClass();
      // A null or empty name goes to CoroutineErrors.fail instead of building a LazyOpenHelper.
      if (name != null && name.length() != 0) {
         return new LazyOpenHelper(context, name, callback, true, true);
      } else {
         CoroutineErrors.fail("Must set a non-null database name to a configuration that uses the no backup directory.");
         return null;
      }
   }

   @Override
   public Object execute() {
      byte tag = this.tag;
      Object target = this.target;
      switch (tag) {
         case 12:
            EventStore store = (EventStore)((EventStoreHolder)target).store;
            SQLiteDatabase database = store.getDatabase();
            // Both statements run in one transaction, so the dropped-event rows are cleared and
            // the upload time is stamped together or not at all. endTransaction in finally rolls
            // back if setTransactionSuccessful was not reached.
            database.beginTransaction();

            try {
               database.compileStatement("DELETE FROM log_event_dropped").execute();
               database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }

            return null;
         default:
            // Every tag other than 12 treats target as a PendingWorkRunner and schedules each
            // context from the store query, passing 1 and false.
            PendingWorkRunner runner = (PendingWorkRunner)target;

            for (BackendContext backendContext : (Iterable<BackendContext>)((EventStore)runner.store).query(new Logger3((byte)0))) {
               ((RingerController)runner.scheduler).schedule(backendContext, 1, false);
            }

            return null;
      }
   }

   @Override
   public WindowInsetsState onApplyInsets(View view, WindowInsetsState windowInsets) {
      InsetsDispatcher dispatcher = (InsetsDispatcher)this.target;
      ArrayList listeners = dispatcher.listeners;
      InsetsCompat impl = windowInsets.impl;
      // Insets for type masks 519 and 64 are merged, for both current and stable insets. Listeners
      // run only when either merged pair differs from the last stored one.
      Insets2 insets = Insets2.combine(impl.getInsets(519), impl.getInsets(64));
      Insets2 stableInsets = Insets2.combine(impl.getStableInsets(519), impl.getStableInsets(64));
      if (!insets.equals(dispatcher.insets) || !stableInsets.equals(dispatcher.stableInsets)) {
         dispatcher.insets = insets;
         dispatcher.stableInsets = stableInsets;

         // Listeners are visited from last to first, and each gets both inset values before its
         // update call.
         for (int i = listeners.size() - 1; i >= 0; i--) {
            InsetsTarget listener = (InsetsTarget)listeners.get(i);
            listener.insets = insets;
            listener.stableInsets = stableInsets;
            listener.update();
         }
      }

      return windowInsets;
   }

   @Override
   public void launch(PaystackConfig config, String value) {
      PaymentSheetComposeKt.a((ResultLauncher)this.target, config, value);
   }

   @Override
   public void onFrame(VideoFrame frame) {
      VideoSource.c((VideoSource)this.target, frame);
   }

   @Override
   public Object then(Task task) throws Exception {
      byte tag = this.tag;
      Object target = this.target;
      // Tag 5 goes to Query, tag 10 to the core Transaction, and every other tag to the firestore
      // Transaction.
      switch (tag) {
         case 5:
            return Query.c((Query)target, task);
         case 10:
            return Transaction.a((Transaction)target, task);
         default:
            return com.google.firebase.firestore.Transaction.a((com.google.firebase.firestore.Transaction)target, task);
      }
   }

   /**
    * SuccessContinuation entry: passes the Play Integrity token response on to the App Check
    * provider and returns its Task.
    */
   @Override
   public Task then(Object response) {
      return PlayIntegrityAppCheckProvider.d((PlayIntegrityAppCheckProvider)this.target, (IntegrityTokenResponse)response);
   }
}
