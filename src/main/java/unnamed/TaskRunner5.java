package unnamed;

import com.valdera.zero.controller.PublicationsAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.work.Worker;

import com.google.android.material.slider.Slider;
import com.valdera.zero.view.Music;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import kotlin.Result;
import kotlin.ranges.RangesKt;

/**
 * Runs one of many unrelated actions chosen by kind; owner and payload hold different types for
 * each kind, and the casts below rely on the creator pairing them correctly.
 */
public final class TaskRunner5 implements Runnable
{
    public final byte kind;
    public final Object owner;
    public final Object payload;

    /**
     * Argument order is owner, payload, kind.
     */
    public TaskRunner5(Object owner, Object payload, byte kind)
    {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Argument order is payload, owner, kind, the reverse of the other constructor; flag is
     * ignored.
     */
    public TaskRunner5(Object payload, Object owner, byte kind, boolean flag)
    {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        byte kind = this.kind;
        int flag = 0;
        /*
        HedgingCall hedge = null;
        */
        Float valueTo = null;
        switch (kind)
        {
            case 0:
                /*
                if (true)
                {
                    Request2 incoming = (Request2) payload;
                    RequestGate gate = (RequestGate) owner;
                    RequestController requestController = gate.controller;
                    // While deferred, requests are collected and a single flush is scheduled
                    if (gate.state.get() == RequestController.DEFERRED)
                    {
                        // A null set means no flush is pending, so only the first deferred request
                        // posts the flush and later ones join the same set; an equal request added
                        // twice is kept once, in arrival order.
                        if (requestController.pendingRequests == null)
                        {
                            requestController.pendingRequests = new LinkedHashSet<>();
                            requestController.handler.post(requestController.flushRunnable, true);
                        }
                        requestController.pendingRequests.add(incoming);
                    }
                    else
                    {
                        incoming.execute();
                    }
                }
                return;
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 0
            case 1:
                /*
                ((Callback3) owner).run();
                final Request2 request = (Request2) payload;
                request.gate.controller.executor.execute(new Dispatch(request, (byte) 1));
                return;
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 1
            case 2:
                Music music = (Music) payload;
                // Locale.ROOT keeps the lower-casing independent of the device language.
                String query = ((String) owner).toLowerCase(Locale.ROOT);
                boolean active = Music.active;
                music.filter(query);
                return;
            case 3:
                /*
                ((Consumer2) payload).accept(owner);
                return;
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 3
            case 4:
                /*
                ((Continuation3) owner).onMessage((Message2) payload);
                return;
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 4
            case 5:
                /*
                if (true)
                {
                    TaskRunner5 runner;
                    // Owner is the kind-6 runner that scheduled this hedge, so its owner is the
                    // RetryingCall and its payload the HedgingCall being run.
                    synchronized (((RetryingCall) ((TaskRunner5) owner).owner).lock)
                    {
                        runner = (TaskRunner5) owner;
                        hedging:
                        {
                            // A hedge cancelled before it ran makes the new substream unneeded; it
                            // is released after the lock is dropped.
                            if (((HedgingCall) runner.payload).cancelled)
                            {
                                flag = 1;
                            }
                            else
                            {
                                final RetryingCall retryingCall = (RetryingCall) runner.owner;
                                // The substream is counted as an active hedge before deciding
                                // whether another hedge may follow.
                                retryingCall.state = retryingCall.state.addActiveHedge((BufferState) payload);
                                if (retryingCall.hasPotentialHedging(retryingCall.state))
                                {
                                    TokenBucket bucket = retryingCall.throttle;
                                    // Schedule the next hedge unless the throttle is exhausted
                                    if (bucket == null || bucket.tokens.get() > bucket.threshold)
                                    {
                                        // The next hedge is only recorded under the lock; it is
                                        // scheduled after the lock is released.
                                        hedge = new HedgingCall(retryingCall.lock);
                                        retryingCall.scheduledHedging = hedge;
                                        break hedging;
                                    }
                                }
                                RetryState state = retryingCall.state;
                                // When no further hedge is allowed, hedging is frozen and no hedge
                                // is pending; an already frozen state is kept as is.
                                retryingCall.state = !state.hedgingFrozen ? new RetryState(state.buffer, state.drained, state.activeHedges, state.winning, state.cancelled, state.passThrough, true, state.hedgingCount) : state;
                                retryingCall.scheduledHedging = null;
                            }
                        }
                    }
                    if (flag != 0)
                    {
                        BufferState substream = (BufferState) payload;
                        // The unneeded substream is started with a listener and then cancelled at
                        // once.
                        substream.owner.start(new LoaderEnvelope((RetryingCall) runner.owner, substream, (byte) 16));
                        ((BufferState) payload).owner.cancel(Status2.CANCELLED.withDescription("Unneeded hedging"));
                    }
                    else
                    {
                        if (hedge != null)
                        {
                            RetryingCall scheduler = (RetryingCall) runner.owner;
                            // The next hedge runs kind 6 after the policy's delay, passing the
                            // RetryingCall and the hedge.
                            hedge.setFuture(scheduler.scheduledExecutor.schedule(new TaskRunner5(scheduler, hedge, (byte) 6), scheduler.hedgingPolicy.hedgingDelayNanos, TimeUnit.NANOSECONDS));
                        }
                        ((RetryingCall) ((TaskRunner5) owner).owner).drain((BufferState) payload);
                    }
                }

                return;
                */
                throw new UnsupportedOperationException(); // gRPC internals, not on the class path; nothing constructs kind 5
            case 6:
                /*
                if (true)
                {
                    // Creates the substream for the next hedge; null means none was created and
                    // nothing more is scheduled.
                    BufferState fut = ((RetryingCall) owner).createSubstream(((RetryingCall) owner).state.hedgingCount, false);
                    if (fut != null)
                        ((RetryingCall) owner).callExecutor.execute(new TaskRunner5(this, fut, (byte) 5));
                }
                return;
                */
                throw new UnsupportedOperationException(); // gRPC internals, not on the class path; nothing constructs kind 6
            case 7:
                /*
                ((RetryingCall) ((LoaderEnvelope) owner).target).listener.onMetadata((Metadata) payload);
                return;
                */
                throw new UnsupportedOperationException(); // gRPC internals, not on the class path; nothing constructs kind 7
            case 8:
                /*
                ((RetryingCall) ((LoaderEnvelope) owner).target).listener.onEvent((Event) payload);
                return;
                */
                throw new UnsupportedOperationException(); // gRPC internals, not on the class path; nothing constructs kind 8
            case 9:
                /*
                try
                {
                    ((Runnable) owner).run();
                }
                finally
                {
                    // The finally block schedules the next task even when the task throws, under
                    // the guard's lock.
                    synchronized (((ResourceGuard) payload).lock)
                    {
                        ((ResourceGuard) payload).scheduleNext();
                    }
                }

                return;
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 9
            case 10:
                /*
                lookupAndStore();
                return;
                */
                throw new UnsupportedOperationException(); // WorkManager internals, not on the class path; nothing constructs kind 10
            case 11:
                PublicationsAdapter adapter = (PublicationsAdapter) this.owner;
                PostViewHolder holder = (PostViewHolder) this.payload;
                VideoView videoView = holder.postVideo;
                Slider slider = holder.videoSeekBar;

                try
                {
                    // Progress is only pushed to the slider and timers while isVideoPrepared is set and
                    // the video is not muted.
                    if (holder.isVideoPrepared && !holder.isMuted)
                    {
                        int duration = videoView.getDuration();
                        int currentPosition = videoView.getCurrentPosition();
                        // A duration of zero or less means none is known yet, so nothing is
                        // updated.
                        if (duration > 0)
                        {
                            // The slider range is at least 1, and it is only reset when valueTo
                            // differs, not on every tick.
                            float sliderMax = Math.max(1.0f, (float) duration);
                            boolean isAlreadySet = false;
                            if (slider != null)
                            {
                                valueTo = slider.getValueTo();
                            }
                            if (valueTo != null && valueTo == sliderMax)
                            {
                                isAlreadySet = true;
                            }
                            if (!isAlreadySet)
                            {
                                if (slider != null)
                                {
                                    // valueFrom is set before valueTo so the range starts at 0.
                                    slider.setValueFrom(0.0f);
                                }
                                if (slider != null)
                                {
                                    slider.setValueTo(sliderMax);
                                }
                            }
                            TextView endTimer = holder.videoEndTimer;
                            if (endTimer != null)
                            {
                                endTimer.setText(PublicationsAdapter.formatDuration(duration));
                            }
                            // Keeps the slider value inside the range; with duration 10000 a
                            // position of 10350 becomes 10000 and -5 becomes 0.
                            float coercedProgress = RangesKt.coerceIn((float) currentPosition, 0.0f, sliderMax);
                            if (slider != null)
                            {
                                slider.setValue(coercedProgress);
                            }
                            TextView startTimer = holder.videoStartTimer;
                            if (startTimer != null)
                            {
                                startTimer.setText(PublicationsAdapter.formatDuration(currentPosition));
                            }
                        }
                    }
                    // Keep refreshing the progress while the video plays
                    if (videoView.isPlaying())
                    {
                        // Reposts this runner every 350 ms; once playback stops, or an exception
                        // is thrown before this line, the updates end.
                        holder.videoCard.postDelayed(this, 350L);
                    }
                }
                catch (Exception ignored)
                {
                }

                return;

            case 12:
                /*
                ForegroundInfo foregroundInfo;
                // Does nothing when the outer future has already failed.
                if (!(((WorkForegroundRunnable) owner).future.value instanceof Result.Failure))
                {
                    try
                    {
                        // Blocks until the worker supplies its ForegroundInfo; a null result is
                        // turned into an exception and set on the outer future.
                        foregroundInfo = (ForegroundInfo) ((SettableFuture) payload).get();
                        if (foregroundInfo == null)
                        {
                            StringBuilder stringBuilder = new StringBuilder("Worker was marked important (");
                            stringBuilder.append(((WorkForegroundRunnable) owner).workSpec.workerClassName);
                            stringBuilder.append(") but did not provide ForegroundInfo");
                            throw new IllegalStateException(stringBuilder.toString());
                        }

                        Logger2.get().debug(WorkForegroundRunnable.TAG, "Updating notification for " + ((WorkForegroundRunnable) owner).workSpec.workerClassName);
                        SettableFuture future = ((WorkForegroundRunnable) owner).future;
                        ForegroundNotifier notifier = ((WorkForegroundRunnable) owner).notifier;
                        Context context = ((WorkForegroundRunnable) owner).context;
                        UUID id = ((WorkForegroundRunnable) owner).foregroundUpdater.params.id;
                        SettableFuture updateFuture = new SettableFuture();
                        notifier.executor.execute(new UpdateNotificationRunnable(notifier, updateFuture, id, foregroundInfo, context, (byte) 1));
                        // The outer future completes only when the notification update does.
                        future.setFuture(updateFuture);

                        return;
                    }
                    catch (Throwable th)
                    {
                        ((WorkForegroundRunnable) owner).future.setException(th);
                    }

                    return;
                }
                return;
                */
                throw new UnsupportedOperationException(); // WorkManager internals, not on the class path; nothing constructs kind 12
            case 13:
                /*
                SettableFuture resultFuture = (SettableFuture) payload;
                try
                {
                    // Any throwable from the worker is recorded as the future's failure.
                    resultFuture.set(((Worker) owner).g());
                }
                catch (Throwable th)
                {
                    resultFuture.setException(th);
                }
                return;
                */
                throw new UnsupportedOperationException(); // WorkManager internals, not on the class path; nothing constructs kind 13
            case 14:
                /*
                // Work starts only if the outer future has not already failed.
                if (!(((WorkerWrapper) owner).future.value instanceof Result.Failure))
                {
                    try
                    {
                        ((SettableFuture) payload).get();
                        Logger2.get().debug(WorkerWrapper.TAG, "Starting work for " + ((WorkerWrapper) owner).workSpec.workerClassName);
                        ((WorkerWrapper) owner).future.setFuture(((WorkerWrapper) owner).worker.d());
                    }
                    catch (Throwable th)
                    {
                        ((WorkerWrapper) owner).future.setException(th);
                    }
                    return;
                }
                return;
                */
                throw new UnsupportedOperationException(); // WorkManager internals, not on the class path; nothing constructs kind 14
            case 15:
                /*
                WorkerWrapper workerWrapper = (WorkerWrapper) this.owner;
                String workSpecId = (String) this.payload;
                WorkSpec workSpec = workerWrapper.workSpec;
                try
                {
                    WorkerResult result = (WorkerResult) workerWrapper.future.get();
                    // A null result is logged as a failure and leaves the stored result unchanged.
                    if (result == null)
                    {
                        Logger2.get().error(WorkerWrapper.TAG, workSpec.workerClassName + " returned a null result. Treating it as a failure.");
                    }
                    else
                    {
                        Logger2.get().debug(WorkerWrapper.TAG, "" + workSpec.workerClassName + " returned a " + result + ".");
                        workerWrapper.result = result;
                    }
                }
                catch (CancellationException e)
                {
                    Logger2 logger = Logger2.get();
                    String tag = WorkerWrapper.TAG;
                    String message = workSpecId + " was cancelled";
                    // A cancellation is logged at info level only when the logger's minimum level
                    // allows it.
                    if (logger.minLevel <= 4)
                    {
                        Log.i(tag, message, e);
                    }
                }
                catch (InterruptedException | ExecutionException exc)
                {
                    Logger2.get().error(WorkerWrapper.TAG, workSpecId + " failed because it threw an exception/error", exc);
                }
                finally
                {
                    // Runs whether the work succeeded, failed or was cancelled.
                    workerWrapper.onWorkFinished();
                }
                return;
                */
                throw new UnsupportedOperationException(); // WorkManager internals, not on the class path; nothing constructs kind 15
            case 16:
                /*
                SessionManager manager = (SessionManager) this.payload;
                Bundle bundle = (Bundle) this.owner;

                DataStore dataStore = manager.store;

                Boolean bool = (Boolean) dataStore.execute(new TaggedHolder(dataStore, bundle, (byte) 21));
                // A null return from the store throws here on unboxing.
                if (bool.booleanValue())
                {
                    manager.callback.onChanged();
                }
                return;
                */
                throw new UnsupportedOperationException(); // Play Core internals, not on the class path; nothing constructs kind 16
            case 17:
                /*
                Receiver receiver = (Receiver) this.payload;
                Intent intent = (Intent) this.owner;
                receiver.handler.handle(intent);
                return;
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 17
            case 18:
                /*
                Args args = (Args) this.owner;
                ((LoginWrapper) this.payload).sink.dispatch(args.code, args.data, (String) args.tag);
                return;
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 18
            case 19:
                /*
                Args2 serviceArgs = (Args2) this.owner;
                ((ServiceDispatcher) this.payload).sink.dispatch(serviceArgs.code, serviceArgs.data, (String) serviceArgs.tag);
                return;
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 19
            case 20:
                /*
                FabMenuController controller = (FabMenuController) this.owner;
                ConnectionResult connectionResult = (ConnectionResult) this.payload;

                ApiClient client = (ApiClient) controller.activity;
                ClientEntry entry = (ClientEntry) ((ApiManager) controller.fab).clients.get((ApiKey) controller.intentMap);

                // Without a registered entry for the key, the result is dropped.
                if (entry != null)
                {
                    // An error code of 0 is a successful connection.
                    if (connectionResult.errorCode == 0)
                    {
                        controller.menuOpen = true;
                        // Sign-in clients only connect once an account accessor has been stored by
                        // the sign-in step; others connect without an account.
                        if (client.requiresSignIn())
                        {
                            if (controller.menuOpen)
                            {
                                AccountAccessor accessor = (AccountAccessor) controller.activityData;
                                if (accessor != null)
                                {
                                    client.getRemoteService(accessor, (Set) controller.loginData);
                                }
                            }
                        }
                        else
                        {
                            try
                            {
                                client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn());
                            }
                            catch (SecurityException ex)
                            {
                                // A refused service is reported to the entry as a failed
                                // connection after disconnecting.
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", ex);
                                client.disconnect("Failed to get service from broker.");
                                entry.onFailure(new ConnectionResult(10, null, null), null);
                            }
                        }
                    }
                    else
                    {
                        // A failed connection is passed on unchanged.
                        entry.onFailure(connectionResult, null);
                    }
                }
                return;
                */
                throw new UnsupportedOperationException(); // Play services internals, not on the class path; nothing constructs kind 20
            case 21:
                /*
                ListenerRegistration2 registration = (ListenerRegistration2) this.payload;
                Listener listener = (Listener) this.owner;
                Object data = registration.listener;
                // No listener left means the notification is reported as failed.
                if (data == null)
                {
                    listener.onNotifyListenerFailed();
                }
                else
                {
                    try
                    {
                        listener.notifyListener(data);
                    }
                    catch (RuntimeException exception)
                    {
                        // The failure callback runs before the exception propagates.
                        listener.onNotifyListenerFailed();
                        throw exception;
                    }
                }
                return;
                */
                throw new UnsupportedOperationException(); // Play services internals, not on the class path; nothing constructs kind 21
            case 22:
                /*
                SignInCallbacks callbacks = (SignInCallbacks) this.owner;
                SignInResponse signInResponse = (SignInResponse) this.payload;

                ConnectionResult signInResult = signInResponse.connectionResult;

                // An error code of 0 means sign-in succeeded; the account resolution must also
                // succeed.
                if (signInResult.errorCode == 0)
                {
                    ResolveAccountResponse resolveResponse = signInResponse.resolveResponse;
                    // A successful sign-in must carry a resolve response.
                    CloseHelper.ensureNotNull(resolveResponse);
                    ConnectionResult resolveResult = resolveResponse.connectionResult;
                    if (resolveResult.errorCode != 0)
                    {
                        String valueOf = String.valueOf(resolveResult);
                        Exception exception = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), exception);
                        callbacks.controller.dispatchEvent(resolveResult);
                        // The resolve failure path disconnects the client itself and returns
                        // early.
                        callbacks.client.disconnect();
                        return;
                    }
                    else
                    {
                        AccountAccessor accessor;
                        FabMenuController controller2 = callbacks.controller;
                        IBinder binder = resolveResponse.accessorBinder;

                        if (binder == null) {
                            accessor = null;
                        } else {
                            int marker = AccountAccessorStub.marker;
                            // An in-process binder is used directly; a remote one is wrapped in a
                            // proxy.
                            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (localInterface instanceof AccountAccessor) {
                                accessor = (AccountAccessor) localInterface;
                            } else {
                                accessor = new AccountAccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor");
                            }
                        }

                        Set scopes = callbacks.scopes;

                        if (accessor == null || scopes == null)
                        {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            controller2.dispatchEvent(new ConnectionResult(4, null, null));
                        }
                        else
                        {
                            // Stored so a later successful connection can fetch the service with
                            // this account and these scopes.
                            controller2.activityData = accessor;
                            controller2.loginData = scopes;
                            // If the connection is already open, the service is requested now.
                            if (controller2.menuOpen)
                            {
                                ((ApiClient) controller2.activity).getRemoteService(accessor, scopes);
                            }
                        }
                    }
                }
                else
                {
                    callbacks.controller.dispatchEvent(signInResult);
                }

                // The sign-in client is disconnected on every path that reaches here.
                callbacks.client.disconnect();
                return;
                */
                throw new UnsupportedOperationException(); // Play services internals, not on the class path; nothing constructs kind 22
            case 23:
                /*
                onServiceConnected();
                return;
                */
                throw new UnsupportedOperationException(); // Play services internals, not on the class path; nothing constructs kind 23
            default:
                /*
                if (true)
                {
                    int intValue = ((PendingRequest) this.owner).requestId;
                    MessengerIpcClient messengerIpcClient = (MessengerIpcClient) this.payload;
                    synchronized (messengerIpcClient)
                    {
                        // A missing entry means the response already arrived, so the timeout does
                        // nothing.
                        PendingRequest pending = (PendingRequest) messengerIpcClient.requests.get(intValue);
                        if (pending != null)
                        {
                            Log.w("MessengerIpcClient", "Timing out request: " + intValue);
                            // The request is removed before it is failed, so its id cannot be
                            // answered afterwards.
                            messengerIpcClient.requests.remove(intValue);
                            pending.fail(new RequestException("Timed out waiting for response", null));
                            messengerIpcClient.checkIdle();
                        }
                    }
                }
                */
                throw new UnsupportedOperationException(); // Play services internals, not on the class path; nothing constructs kind (default)

        }
    }

    /**
     * Registers the work spec for constraint tracking when it is still known and has constraints.
     */
    /*
    private final void lookupAndStore()
    {
        WorkTracker workTracker = ((SessionHolder) this.owner).manager.workTracker;
        String workSpecId = (String) this.payload;
        WorkSpec workSpec = null;
        Object lock;
        lock = workTracker.lock;
        // Only the lookup holds the tracker lock; it is released before the holder lock is taken,
        // so both are never held together.
        synchronized (lock)
        {
            WorkerWrapper workerWrapper = workTracker.find(workSpecId);
            if (workerWrapper != null)
            {
                workSpec = workerWrapper.workSpec;
            }
        }
        if (workSpec != null && workSpec.hasConstraints())
        {
            // Both maps get the same key so the spec and its tracking task stay paired.
            synchronized (((SessionHolder) this.owner).lock)
            {
                ((SessionHolder) this.owner).workSpecs.put(TaskAwaiter.keyOf(workSpec), workSpec);
                WorkerTask task = TaskFactory.track(((SessionHolder) this.owner).constraintsTracker, workSpec, ((SessionHolder) this.owner).executor.dispatcher, ((SessionHolder) this.owner));
                ((SessionHolder) this.owner).trackedJobs.put(TaskAwaiter.keyOf(workSpec), task);
            }
        }
    }
    */

    /*
    private final void onServiceConnected()
    {
        MessengerIpcClient lock = (MessengerIpcClient) payload;
        IBinder iBinder = (IBinder) owner;
        synchronized (lock)
        {
            // A null binder fails the client.
            if (iBinder != null)
            {
                try
                {
                    // If building the messenger throws, the client fails and its state is left
                    // unchanged.
                    lock.messenger = new TaggedHolder(iBinder);
                }
                catch (RemoteException e)
                {
                    lock.fail(e.getMessage());
                    return;
                }
                // The state becomes 2 only after the messenger exists, and before the queued work
                // is dispatched.
                lock.state = 2;
                ((ScheduledExecutorService) lock.manager.executor).execute(new IpcRunnable(lock, (byte) 0));
            }
            else
            {
                lock.fail("Null service connection");
            }
        }
    }
    */
}
