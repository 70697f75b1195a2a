package unnamed;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Rect;
import android.os.Handler;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
/*
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.LoadBundleTask;
import com.google.firebase.firestore.OnProgressListener;
import com.google.firebase.firestore.auth.User;
import com.google.firebase.firestore.core.ActivityScope;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.firestore.util.ExponentialBackoff;
import com.google.firebase.internal.InternalTokenResult;
*/
import com.google.firebase.messaging.ImageDownload;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.webrtc.EglRenderer;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

// Runnable that performs one of several deferred calls, selected by kind, on two captured values.
public final class DispatchTask implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * Each kind expects its own pair of types in first and second; a kind built with values of
     * other types fails with ClassCastException here. Any kind not listed, including negative
     * bytes, runs the default case.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // Shared by cases 17 and 20: i is the loop index and must start at 0, and
        // positionDiscontinuity starts true and is cleared only when case 20 finds no position
        // change.
        boolean positionDiscontinuity = true;
        int i = 0;
        switch (this.kind) {
            case 0:
                /*
                ActivityScope.a((ScopedActivity) this.first, (Runnable) this.second);
                return;
                */
                throw new UnsupportedOperationException(); // Firestore internals, not on the class path; nothing constructs kind 0
            case 1:
                /*
                ActivityScope.b((Activity) this.first, (Runnable) this.second);
                return;
                */
                throw new UnsupportedOperationException(); // Firestore internals, not on the class path; nothing constructs kind 1
            case 2:
                /*
                AndroidAppCheckTokenProvider.f((TokenProvider.TokenChangeListener) this.first, (AppCheckTokenResult) this.second);
                return;
                */
                throw new UnsupportedOperationException(); // Firebase Database internals, not on the class path; nothing constructs kind 2
            case 3:
                /*
                AndroidAuthTokenProvider.c((TokenProvider.TokenChangeListener) this.first, (InternalTokenResult) this.second);
                return;
                */
                throw new UnsupportedOperationException(); // Firebase Database internals, not on the class path; nothing constructs kind 3
            case 4:
                /*
                CompatUtils.applyTranslationResponses((TranslationHost) this.first, (LongSparseArray) this.second);
                return;
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 4
            case 5: {
                /*
                ResourceGuard guard = (ResourceGuard) this.first;
                Runnable task = (Runnable) this.second;
                // The guard is released even when the task throws; the exception still propagates
                // to the caller of run().
                try {
                    task.run();
                } finally {
                    guard.release();
                }
                return;
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 5
            }
            case 6:
                /*
                AsyncQueue.e((AsyncQueue) this.first, (AsyncQueue.TimerId) this.second);
                return;
                */
                throw new UnsupportedOperationException(); // Firestore internals, not on the class path; nothing constructs kind 6
            case 7: {
                /*
                VideoDatabaseDao dispatcher = (VideoDatabaseDao) this.first;
                // empty block only acquires and releases the counters' lock
                synchronized ((CounterSet) this.second) {}
                PlayerListener listener = (PlayerListener) dispatcher.listener;
                int sdkInt = PlatformUtil.sdkInt;
                AnalyticsCollector collector = listener.player.analyticsCollector;
                collector.sendEvent(collector.createEventTime((MediaPeriodKey) collector.periodTracker.readingPeriod), 1013, new AnalyticsEventTask((byte) 24));
                return;
                */
                throw new UnsupportedOperationException(); // media3 internals, not on the class path; nothing constructs kind 7
            }
            case 8:
                /*
                ((EventSubscriber) this.first).onEvent((SubscribedEvent) this.second);
                return;
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 8
            case 9: {
                WebRtcActivity activity = (WebRtcActivity) this.first;
                VideoTrack track = (VideoTrack) this.second;
                boolean initialized = activity.rendererInitialized;
                SurfaceViewRenderer renderer = activity.remoteRenderer;
                // The renderer is released and re-initialised only once per activity. The flag is
                // set after init, so if init throws, the next run tries again. Errors from release
                // are ignored so that setup still proceeds.
                if (!initialized) {
                    try {
                        renderer.release();
                    } catch (Exception e) {
                        // failures while releasing are ignored
                    }
                    renderer.init(activity.eglProvider.getEglContext(), null);
                    renderer.setEnableHardwareScaler(true);
                    activity.rendererInitialized = true;
                }
                // The track is attached on every run, including runs where the renderer is already
                // set up.
                track.addSink(renderer);
                return;
            }
            case 10: {
                /*
                OwnerScreen owner = (OwnerScreen) this.first;
                ObserveAction action = (ObserveAction) this.second;
                owner.getLifecycle().addObserver(new OnceObserver(action, owner, (byte) 0));
                return;
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 10
            }
            case 11: {
                /*
                Iterable listeners = (List) this.first;
                Publication publication = (Publication) this.second;
                for (PublishListener publishListener : (Iterable<PublishListener>) listeners) {
                    publishListener.onPublish(publication.value);
                }
                return;
                */
                throw new UnsupportedOperationException(); // WorkManager internals, not on the class path; nothing constructs kind 11
            }
            case 12: {
                /*
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.first;
                ListenableResult innerResult = (ListenableResult) this.second;
                // q is read and the future completed while holding worker.f, so another holder of
                // that lock cannot change q in between. When q is true, the inner result is
                // dropped and a RetryResult is set.
                synchronized (worker.f) {
                    boolean constraintsUnmet = worker.q;
                    ResultFuture future = worker.r;
                    if (constraintsUnmet) {
                        String tag = WorkerLog.TAG;
                        future.set(new RetryResult());
                    } else {
                        future.setFuture(innerResult);
                    }
                }
                return;
                */
                throw new UnsupportedOperationException(); // WorkManager internals, not on the class path; nothing constructs kind 12
            }
            case 13: {
                /*
                RendererCallback callback = (RendererCallback) this.first;
                RendererEvent event = (RendererEvent) this.second;
                VideoDatabaseDao dispatcher = ((MediaRenderer) callback.renderer).eventDispatcher;
                Handler handler = (Handler) dispatcher.handler;
                // With no handler on the dispatcher, the event is dropped without error.
                if (handler != null) {
                    handler.post(new DispatchEventTask(dispatcher, event, (byte) 2));
                }
                return;
                */
                throw new UnsupportedOperationException(); // media3 internals, not on the class path; nothing constructs kind 13
            }
            case 14:
                /*
                DefaultFirebaseAppCheck.a((DefaultFirebaseAppCheck) this.first, (AppCheckToken) this.second);
                return;
                */
                throw new UnsupportedOperationException(); // App Check internals, not on the class path; nothing constructs kind 14
            case 15:
                /*
                DefaultFirebaseAppCheck.g((DefaultFirebaseAppCheck) this.first, (TaskCompletionSource) this.second);
                return;
                */
                throw new UnsupportedOperationException(); // App Check internals, not on the class path; nothing constructs kind 15
            case 16:
                /*
                BoundsHelper.applyBounds((View) this.first, (Rect) this.second);
                return;
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 16
            case 17:
                /*
                ArrayList effects = ((EffectsBatch) this.first).pendingEffects;
                ViewGroup viewGroup = (ViewGroup) this.second;
                int size = effects.size();
                // The size is read once before the loop. Entries whose fragment has no view are
                // skipped.
                while (i < size) {
                    Object obj = effects.get(i);
                    i++;
                    ViewOperation operation = (ViewOperation) ((EffectEntry) obj).operation;
                    View operationView = operation.fragment.getView();
                    if (operationView != null) {
                        operation.finalState.applyState(operationView, viewGroup);
                    }
                }
                return;
                */
                throw new UnsupportedOperationException(); // fragment internals, not on the class path; nothing constructs kind 17
            case 18:
                /*
                EglRenderer.g((EglRenderer) this.first, (Runnable) this.second);
                return;
                */
                throw new UnsupportedOperationException(); // WebRTC internals, not on the class path; nothing constructs kind 18
            case 19:
                /*
                EglRenderer.e((EglRenderer) this.first, (CountDownLatch) this.second);
                return;
                */
                throw new UnsupportedOperationException(); // WebRTC internals, not on the class path; nothing constructs kind 19
            case 20:
                /*
                PlayerCore player = (PlayerCore) this.first;
                PlaybackInfoUpdate update = (PlaybackInfoUpdate) this.second;
                // Acknowledgements are subtracted, and the snapshot is applied only when the count
                // reaches 0. Until then an update only records its discontinuity and
                // play-when-ready reasons. Example: pending 3, update carries 2, leaving 1 and
                // applying nothing; the next update carries 1, leaving 0, and that snapshot is
                // applied.
                player.pendingOperationAcks -= update.operationAcks;
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason;
                }
                if (player.pendingOperationAcks == 0) {
                    MediaTimeline timeline = update.playbackInfo.timeline;
                    // When the timeline goes from non-empty to empty, the masking index resets to
                    // -1 and the position to 0.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List childTimelines = Arrays.asList(((PlaylistTimeline) timeline).childTimelines);
                        Assertions.j(childTimelines.size() == player.sourceHolders.size());
                        while (i < childTimelines.size()) {
                            ((SourceHolder) player.sourceHolders.get(i)).timeline = (MediaTimeline) childTimelines.get(i);
                            i++;
                        }
                    }
                    // Long.MIN_VALUE + 1; passed on unchanged when no discontinuity position is
                    // computed.
                    long discontinuityPositionUs = -9223372036854775807L;
                    if (player.pendingDiscontinuity) {
                        // The same period with the requested position equal to the current
                        // position does not count as a position discontinuity.
                        if (update.playbackInfo.periodKey.equals(player.playbackInfo.periodKey) && update.playbackInfo.requestedPositionUs == player.playbackInfo.positionUs) {
                            positionDiscontinuity = false;
                        }
                        if (positionDiscontinuity) {
                            // An empty timeline or an ad period takes the requested position as it
                            // is. Otherwise the period position becomes a window position:
                            // requested 5_000_000 plus positionInWindowUs 2_000_000 gives
                            // 7_000_000.
                            if (timeline.isEmpty() || update.playbackInfo.periodKey.isAd()) {
                                discontinuityPositionUs = update.playbackInfo.requestedPositionUs;
                            } else {
                                PlaybackSnapshot snapshot = update.playbackInfo;
                                MediaPeriodKey periodKey = snapshot.periodKey;
                                long requestedPositionUs = snapshot.requestedPositionUs;
                                Object periodUid = periodKey.periodUid;
                                TimelinePeriod period = player.period;
                                // Fills the shared player.period object in place, so its offset
                                // must be read before anything else reuses it.
                                timeline.getPeriodByUid(periodUid, period);
                                discontinuityPositionUs = requestedPositionUs + period.positionInWindowUs;
                            }
                        }
                    } else {
                        positionDiscontinuity = false;
                    }
                    // Cleared before the update is applied, so a later batch starts without a
                    // pending discontinuity.
                    player.pendingDiscontinuity = false;
                    player.updatePlaybackInfo(update.playbackInfo, 1, player.pendingPlayWhenReadyChangeReason, positionDiscontinuity, player.pendingDiscontinuityReason, discontinuityPositionUs, -1, false);
                    return;
                }
                return;
                */
                throw new UnsupportedOperationException(); // media3 internals, not on the class path; nothing constructs kind 20
            case 21:
                /*
                ExponentialBackoff.a((ExponentialBackoff) this.first, (Runnable) this.second);
                return;
                */
                throw new UnsupportedOperationException(); // Firestore internals, not on the class path; nothing constructs kind 21
            case 22:
                /*
                FirebaseFirestore.a((FirebaseFirestore) this.first, (TaskCompletionSource) this.second);
                return;
                */
                throw new UnsupportedOperationException(); // Firestore internals, not on the class path; nothing constructs kind 22
            case 23:
                /*
                FirestoreClient.s((FirestoreClient) this.first, (TaskCompletionSource) this.second);
                return;
                */
                throw new UnsupportedOperationException(); // Firestore internals, not on the class path; nothing constructs kind 23
            case 24:
                /*
                FirestoreClient.u((FirestoreClient) this.first, (User) this.second);
                return;
                */
                throw new UnsupportedOperationException(); // Firestore internals, not on the class path; nothing constructs kind 24
            case 25: {
                /*
                FirestoreClient client = (FirestoreClient) this.first;
                FirestoreClient.q((List) this.second, client);
                return;
                */
                throw new UnsupportedOperationException(); // Firestore internals, not on the class path; nothing constructs kind 25
            }
            case 26:
                /*
                ((MessageHandler) this.first).handle((IoDispatcher) this.second);
                return;
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 26
            case 27:
                /*
                ImageDownload.a((ImageDownload) this.first, (TaskCompletionSource) this.second);
                return;
                */
                throw new UnsupportedOperationException(); // Firebase Messaging internals, not on the class path; nothing constructs kind 27
            case 28: {
                /*
                JobService service = (JobInfoSchedulerService) this.first;
                JobParameters params = (JobParameters) this.second;
                int ignored = JobInfoSchedulerService.a;
                // Passing false for needsReschedule tells JobScheduler not to run this job again.
                service.jobFinished(params, false);
                return;
                */
                throw new UnsupportedOperationException(); // datatransport internals, not on the class path; nothing constructs kind 28
            }
            default:
                /*
                LoadBundleTask.a((LoadBundleTask) this.first, (OnProgressListener) this.second);
                return;
                */
                throw new UnsupportedOperationException(); // Firestore internals, not on the class path; nothing constructs kind (default)
        }
    }

    /**
     * The byte b chooses the case in run(). obj and obj2 must have the types that case casts them
     * to.
     */
    public DispatchTask(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Builds a kind 16 task, for which run() passes the view and the rect to
     * BoundsHelper.applyBounds.
     */
    /*
    public DispatchTask(BoundsHelper boundsHelper, View view, Rect rect) {
        this.kind = 16;
        this.first = view;
        this.second = rect;
    }
    */
}
