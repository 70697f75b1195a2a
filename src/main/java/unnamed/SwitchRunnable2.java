package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

/*
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.LoadBundleTask;
import com.google.firebase.firestore.bundle.BundleReader;
import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.messaging.EnhancedIntentService;
*/
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.FirebaseMusicSong;
import com.valdera.zero.model.FirebaseVideoClip;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Markets;
import com.valdera.zero.view.Music;
import com.valdera.zero.view.Videos;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
/*
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;
*/

import kotlin.jvm.internal.Intrinsics;
/*
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;
*/

/**
 * Runs one of many unrelated tasks, chosen by type. The first, second and third fields hold that
 * task's arguments and are cast to the expected types only inside run(). If type and argument
 * types do not match, run() throws ClassCastException.
 */
public final class SwitchRunnable2 implements Runnable {
    public final byte type;
    public final Object first;
    public final Object second;
    public final Object third;

     /*
     * Always builds a type 4 task. The logger3 argument is accepted but not stored.
    public SwitchRunnable2(ComponentC componentC, TransportEvent transportEvent, Logger3 logger3, EventPayload eventPayload) {
        this.type = (byte) 4;
        this.first = componentC;
        this.second = transportEvent;
        this.third = eventPayload;
    }
     */
    /**
     * General form: b picks the case in run(). Any value with no case of its own, including
     * negative ones, runs the default branch.
     */
    public SwitchRunnable2(Object obj, Object obj2, Object obj3, byte b) {
        this.type = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        byte b = this.type;
        switch (b) {
            case (byte) 0:
                // Library internals: built code never uses type 0.
                throw new UnsupportedOperationException();
                /*
                ActionModeHost actionModeHostImpl = (ActionModeHost) this.first;
                ToolbarCallback onActionModeResult = (ToolbarCallback) this.second;
                ClosableChannel onComplete = (ClosableChannel) this.third;
                // Type 1 is ActionMode.TYPE_FLOATING.
                ActionMode actionMode = actionModeHostImpl.activity.startActionMode(new ActionModeCallback(onActionModeResult), 1);
                CommonUtils.areEqual(actionModeHostImpl.modeHolder, actionMode);
                // A null mode means no action mode started and no callback will fire, so
                // onComplete is closed here. Otherwise it stays open.
                if (actionMode == null) {
                    onComplete.close();
                }
                return;
                */
            case (byte) 1:
                // Library internals: built code never uses type 1.
                throw new UnsupportedOperationException();
                /*
                AsyncEventListener.a((AsyncEventListener) this.first, this.second, (FirebaseFirestoreException) this.third);
                return;
                */
            case (byte) 2:
                // Library internals: built code never uses type 2.
                throw new UnsupportedOperationException();
                /*
                AsyncQueue.b((Runnable) this.first, (Throwable[]) this.second, (Semaphore) this.third);
                return;
                */
            case (byte) 3:
                // Library internals: built code never uses type 3.
                throw new UnsupportedOperationException();
                /*
                AsyncQueue.c((Callable) this.first, (Executor) this.second, (TaskCompletionSource) this.third);
                return;
                */
            case (byte) 4:
                // Library internals: built code never uses type 4.
                throw new UnsupportedOperationException();
                /*
                ComponentC componentC = (ComponentC) this.first;
                TransportEvent transportEvent = (TransportEvent) this.second;
                String backendName = transportEvent.backendName;
                EventPayload eventPayload = (EventPayload) this.third;
                Logger logger = ComponentC.LOGGER;
                // Any exception from lookup, decoration or scheduling is only logged, so this case
                // never throws out of run().
                try {
                    EventBackend backend = componentC.backendRegistry.get(backendName);
                    // An unregistered backend only produces a warning, and the event is not
                    // scheduled.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                    } else {
                        // Every registered backend is cast to DecoratingBackend. A
                        // ClassCastException lands in the catch below and is logged. The decorated
                        // payload is what gets scheduled, not the original one.
                        EventPayload decoratedPayload = ((DecoratingBackend) backend).decorate(eventPayload);
                        componentC.guard.runCriticalSection(new SchedulerTask(componentC, transportEvent, decoratedPayload, (byte) 0));
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                }
                return;
                */
            case (byte) 5:
                // Library internals: built code never uses type 5.
                throw new UnsupportedOperationException();
                /*
                ViewGroup viewGroup = (ViewGroup) this.first;
                View view = (View) this.second;
                TransitionEvent transitionEvent = (TransitionEvent) this.third;
                // The view leaves the group's transition first, and only then is the host told the
                // transition finished.
                viewGroup.endViewTransition(view);
                ((TransitionHost) transitionEvent.holder.value).finishTransition(transitionEvent);
                return;
                */
            case (byte) 6:
                // Library internals: built code never uses type 6.
                throw new UnsupportedOperationException();
                /*
                TransitionHost transitionHost = (TransitionHost) this.first;
                TransitionHost transitionHost2 = (TransitionHost) this.second;
                PeriodEvent periodEvent = (PeriodEvent) this.third;
                TransitionOwner fromOwner = transitionHost.owner;
                TransitionOwner toOwner = transitionHost2.owner;
                boolean reversed = periodEvent.reversed;
                TransitionSpec transitionSpec = TransitionDefaults.DEFAULT;
                if (reversed) {
                    toOwner.getEnterTransitionCallback();
                } else {
                    fromOwner.getEnterTransitionCallback();
                }
                return;
                */
            case (byte) 7:
                // Library internals: built code never uses type 7.
                throw new UnsupportedOperationException();
                /*
                EglRenderer.b((EglRenderer) this.first, (CountDownLatch) this.second, (EglRenderer.FrameListener) this.third);
                return;
                */
            case (byte) 8:
                // Library internals: built code never uses type 8.
                throw new UnsupportedOperationException();
                /*
                ContextHolder2 contextHolder = (ContextHolder2) this.first;
                Delay delay = (Delay) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    // A missing provider is thrown on purpose, so it goes through the same catch
                    // as a failed load.
                    FontProvider fontProvider = FontProviders.forContext(contextHolder.context);
                    if (fontProvider == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontProviderHolder fontProviderHolder = (FontProviderHolder) fontProvider.loader;
                    // The pool is handed to the loader under fontProviderHolder.lock, before
                    // load() is called.
                    synchronized (fontProviderHolder.lock) {
                        fontProviderHolder.executor = threadPoolExecutor;
                    }
                    fontProvider.loader.load(new ResultCallback(delay, threadPoolExecutor));
                } catch (Throwable th2) {
                    delay.onFailed(th2);
                    threadPoolExecutor.shutdown();
                }
                return;
                */
            case (byte) 9:
                // Library internals: built code never uses type 9.
                throw new UnsupportedOperationException();
                /*
                EnhancedIntentService.a((EnhancedIntentService) this.first, (Intent) this.second, (TaskCompletionSource) this.third);
                return;
                */
            case (byte) 10:
                Feeds feeds = (Feeds) this.first;
                String str = (String) this.second;
                String str2 = (String) this.third;
                RecyclerView recyclerView = feeds.publicationsRecyclerView;
                // The list and the adapter must both be initialized. A missing one fails through
                // throwUninitialized rather than being skipped.
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    PublicationAdapter publicationAdapter = feeds.publicationsAdapter;
                    if (publicationAdapter != null) {
                        publicationAdapter.refreshPublication(str, str2);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("publicationsAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("publicationsRecyclerView");
                    throw null;
                }
            case (byte) 11:
                PostViewHolder2 postViewHolder2 = (PostViewHolder2) this.first;
                PublicationAdapter adapter = (PublicationAdapter) this.second;
                BasePublication post = (BasePublication) this.third;
                // 0 is View.VISIBLE. While the comments card is hidden, a click on the likes count
                // is all that happens.
                if (postViewHolder2.commentsCard.getVisibility() != 0) {
                    postViewHolder2.likesCountText.performClick();
                    return;
                }
                // This holder becomes the adapter's current one even when no attachment is pending
                // for the publication.
                adapter.currentHolder = postViewHolder2;
                PendingCommentAttachment attachmentInfo = (PendingCommentAttachment) adapter.pendingAttachments.get(post.getPublicationID());
                if (attachmentInfo != null) {
                    adapter.showAttachment(postViewHolder2, attachmentInfo, post.getPublicationID());
                    return;
                }
                return;
            case (byte) 12:
                // Library internals: built code never uses type 12.
                throw new UnsupportedOperationException();
                /*
                FirestoreClient.c((FirestoreClient) this.first, (BundleReader) this.second, (LoadBundleTask) this.third);
                return;
                */
            case (byte) 13:
                // Library internals: built code never uses type 13.
                throw new UnsupportedOperationException();
                /*
                FirestoreClient.e((FirestoreClient) this.first, (List) this.second, (TaskCompletionSource) this.third);
                return;
                */
            case (byte) 14:
                // Library internals: built code never uses type 14.
                throw new UnsupportedOperationException();
                /*
                FirestoreClient.i((FirestoreClient) this.first, (String) this.second, (TaskCompletionSource) this.third);
                return;
                */
            case (byte) 15:
                Markets markets = (Markets) this.first;
                LinkedHashMap categories = (LinkedHashMap) this.second;
                TaskRunner onMarketsLoaded = (TaskRunner) this.third;
                // If the screen is finishing or destroyed, the loaded categories are dropped and
                // onMarketsLoaded is not invoked.
                if (!markets.isFinishing() && !markets.isDestroyed()) {
                    markets.setCategories(categories);
                    onMarketsLoaded.invoke();
                    return;
                }
                return;
            case (byte) 16:
                // Library internals: built code never uses type 16.
                throw new UnsupportedOperationException();
                /*
                ResolverHost resolverHost = (ResolverHost) this.first;
                MediaPeriodSource mediaPeriodSource = (MediaPeriodSource) this.second;
                MediaPeriodKey mediaPeriodKey = (MediaPeriodKey) this.third;
                PeriodHolder readingPeriod = resolverHost.periodHolder;
                PeriodKeyList mediaPeriodKeys = mediaPeriodSource.getPeriodKeys();
                PeriodQueue queue = readingPeriod.queue;
                MediaTimeline timeline = readingPeriod.timeline;
                // The period list is always replaced with a copy. The playing and reading keys
                // change only for a non-empty list, so an empty list keeps the previous keys.
                queue.periods = ListUtils.copyOf(mediaPeriodKeys);
                if (!mediaPeriodKeys.isEmpty()) {
                    queue.playingKey = (MediaPeriodKey) mediaPeriodKeys.get(0);
                    queue.readingKey = mediaPeriodKey;
                }
                // currentKey is resolved only while it is unset. An existing value is kept.
                if (((MediaPeriodKey) queue.currentKey) == null) {
                    queue.currentKey = PeriodQueue.resolveKey(timeline, (ListUtils) queue.periods, (MediaPeriodKey) queue.playingKey, (TimelinePeriod) queue.period);
                }
                queue.update(((TimelineAdapter) timeline).current());
                return;
                */
            case (byte) 17:
                // Library internals: built code never uses type 17.
                throw new UnsupportedOperationException();
                /*
                PendingLoad pendingLoad = (PendingLoad) this.first;
                LoadErrorHandler loadErrorHandler = (LoadErrorHandler) this.second;
                ResponseInfo responseInfo = (ResponseInfo) this.third;
                loadErrorHandler.onLoadCompleted(pendingLoad.windowIndex, pendingLoad.mediaPeriodKey, responseInfo);
                return;
                */
            case (byte) 18:
                // Library internals: built code never uses type 18.
                throw new UnsupportedOperationException();
                /*
                Listener2 listener2 = (Listener2) this.first;
                Pair pair = (Pair) this.second;
                ResponseInfo responseInfo2 = (ResponseInfo) this.third;
                ((LoaderHost) listener2.host).eventDispatcher.onLoadCompleted((Integer) pair.first, (MediaPeriodKey) pair.second, responseInfo2);
                return;
                */
            case (byte) 19:
                Music music = (Music) this.first;
                FirebaseMusicSong song = (FirebaseMusicSong) this.second;
                String publicationID = (String) this.third;
                ArrayList songs = music.songs;
                int songCount = songs.size();
                int songIndex = 0;
                int position = 0;
                // Linear search for the first song with a matching publicationID, leaving its
                // index or -1. Example: with songs [A, B, C] and an ID matching B, songIndex is 1
                // and B is replaced. With no match, the new song is inserted at position 0.
                while (true) {
                    if (position >= songCount) {
                        songIndex = -1;
                        break;
                    }
                    Object item = songs.get(position);
                    position++;
                    if (Intrinsics.areEqual(((FirebaseMusicSong) item).getPublicationID(), publicationID)) {
                        break;
                    }
                    songIndex++;
                }
                if (songIndex != -1) {
                    songs.set(songIndex, song);
                } else {
                    songs.add(0, song);
                }
                // The song list is already updated before a missing adapter throws.
                MusicAdapter musicAdapter = music.songAdapter;
                if (musicAdapter != null) {
                    musicAdapter.submitSongs(songs);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
                    throw null;
                }
            case (byte) 20:
                // Library internals: built code never uses type 20.
                throw new UnsupportedOperationException();
                /*
                WorkTracker workTracker = (WorkTracker) this.first;
                BaseFuture settableFuture = (ResultFuture) this.second;
                WorkExecution workExecution = (WorkExecution) this.third;
                // If the future fails or is interrupted, reschedule stays true.
                boolean reschedule = true;
                try {
                    reschedule = (Boolean) settableFuture.get();
                } catch (InterruptedException | ExecutionException ignored) {
                }
                synchronized (workTracker.lock) {
                    WorkKey workKey = WorkKeys.fromSpec(workExecution.spec);
                    String workSpecId = workKey.workSpecId;
                    // The execution is removed only if the tracker still maps this ID to this same
                    // instance. A newer execution for the ID stays registered.
                    if (workTracker.getExecution(workSpecId) == workExecution) {
                        workTracker.removeExecution(workSpecId);
                    }
                    Logger2.get().debug(WorkTracker.TAG, WorkTracker.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
                    ArrayList listeners = workTracker.listeners;
                    int listenerCount = listeners.size();
                    int listenerIndex = 0;
                    // Listeners are called while workTracker.lock is held, in list order, over the
                    // size read before the loop.
                    while (listenerIndex < listenerCount) {
                        Object listener = listeners.get(listenerIndex);
                        listenerIndex++;
                        ((ExecutionCallback) listener).onExecuted(workKey, reschedule);
                    }
                }
                return;
                */
            case (byte) 21:
                // Library internals: built code never uses type 21.
                throw new UnsupportedOperationException();
                /*
                VideoFileRenderer.a((VideoFileRenderer) this.first, (VideoFrame.I420Buffer) this.second, (VideoFrame) this.third);
                return;
                */
            case (byte) 22:
                Videos videos = (Videos) this.first;
                String videoId = (String) this.second;
                File savedFile = (File) this.third;
                View view2 = videos.spinner;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spinner");
                    throw null;
                }
                // 8 is View.GONE.
                view2.setVisibility(8);
                ArrayList longVideos = videos.longVideos;
                int longCount = longVideos.size();
                int longIndex = 0;
                Object foundLong;
                // Finds the first long clip whose ID matches, or null. The short list below is
                // searched on its own, so a clip found in both lists is updated in both.
                do {
                    if (longIndex >= longCount) {
                        foundLong = null;
                        break;
                    }
                    foundLong = longVideos.get(longIndex);
                    longIndex++;
                } while (!Intrinsics.areEqual(((FirebaseVideoClip) foundLong).getId(), videoId));
                FirebaseVideoClip videoClip2 = (FirebaseVideoClip) foundLong;
                if (videoClip2 != null) {
                    videoClip2.setDownloaded(true);
                    String absolutePath = savedFile.getAbsolutePath();
                    videoClip2.setVideoMP4URL(absolutePath);
                }
                ArrayList shortVideos = videos.shortVideos;
                int shortCount = shortVideos.size();
                int shortIndex = 0;
                Object foundShort;
                do {
                    if (shortIndex >= shortCount) {
                        foundShort = null;
                        break;
                    }
                    foundShort = shortVideos.get(shortIndex);
                    shortIndex++;
                } while (!Intrinsics.areEqual(((FirebaseVideoClip) foundShort).getId(), videoId));
                FirebaseVideoClip videoClip4 = (FirebaseVideoClip) foundShort;
                if (videoClip4 != null) {
                    videoClip4.setDownloaded(true);
                    String absolutePath2 = savedFile.getAbsolutePath();
                    videoClip4.setVideoMP4URL(absolutePath2);
                }
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(videos, "Video saved successfully for offline playback! \ud83c\udf89", 0).show();
                RecyclerView.Adapter recyclerAdapter = videos.longVideoAdapter;
                // The clips and the toast are already done by here, so a missing adapter throws
                // only after that state has changed.
                if (recyclerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideoAdapter");
                    throw null;
                }
                recyclerAdapter.notifyDataSetChanged();
                RecyclerView.Adapter shortRecyclerAdapter = videos.shortVideosAdapter;
                if (shortRecyclerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shortVideosAdapter");
                    throw null;
                }
                shortRecyclerAdapter.notifyDataSetChanged();
                return;
            default:
                // The short list is sorted and filled only after the long adapter has been found.
                // A missing long adapter leaves shortVideos untouched.
                Videos videos2 = (Videos) this.first;
                ArrayList filteredLongVideos = (ArrayList) this.second;
                ArrayList filteredShortVideos = (ArrayList) this.third;
                CollectionsKt.sortWith(videos2.longVideos, ComparisonsKt.compareBy(new Function1[]{new ConverterFunction((byte) 29)}));
                // With a non-empty filter result, the list is partitioned and the filtered items
                // are put at the front. An empty result leaves just the sorted list.
                if (!filteredLongVideos.isEmpty()) {
                    CollectionsKt.removeAll(videos2.longVideos, new ListFilterFunction((byte) 0));
                    videos2.longVideos.addAll(0, filteredLongVideos);
                }
                VideoListAdapter videoListAdapter = videos2.longVideoAdapter;
                if (videoListAdapter != null) {
                    videoListAdapter.setVideos(videos2.longVideos);
                    CollectionsKt.sortWith(videos2.shortVideos, ComparisonsKt.compareBy(new Function1[]{new ListFilterFunction((byte) 1)}));
                    if (!filteredShortVideos.isEmpty()) {
                        CollectionsKt.removeAll(videos2.shortVideos, new ListFilterFunction((byte) 2));
                        videos2.shortVideos.addAll(0, filteredShortVideos);
                    }
                    ShortVideoAdapter shortVideoAdapter = videos2.shortVideosAdapter;
                    if (shortVideoAdapter != null) {
                        shortVideoAdapter.setShortVideos(videos2.shortVideos);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shortVideosAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideoAdapter");
                    throw null;
                }
        }
    }
}
