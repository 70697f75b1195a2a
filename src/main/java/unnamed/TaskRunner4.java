package unnamed;

import androidx.core.app.ActivityCompat;
import android.app.Activity;
/*
import android.app.Application;
import android.content.Context;
*/
import android.content.Intent;
/*
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.ActionMode;
import android.view.Choreographer;
*/
import android.widget.Toast;

/*
import androidx.work.CoroutineWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;
*/

/*
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.slider.Slider;
import com.google.firebase.appcheck.internal.DefaultTokenRefresher;
*/
import com.google.firebase.firestore.ListenerRegistration;
/*
import com.google.firebase.firestore.util.AsyncQueue;
*/
import com.valdera.zero.model.ActivityData;
import com.valdera.zero.view.Channel;
import com.valdera.zero.view.Login;
import com.valdera.zero.view.Publications;


import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several unrelated actions on target, chosen by kind. The constructor does no
 * checking, so target must be the type the chosen case casts to, or run throws ClassCastException.
 */
public final class TaskRunner4 implements Runnable {
    public final byte kind;
    public final Object target;

    public TaskRunner4(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void run() {

        // Each case casts target itself. Any kind outside 0 to 28 reaches default and needs an
        // EglConnection.
        switch (this.kind) {
            case 0:
                // Library internals: built code never uses kind 0.
                throw new UnsupportedOperationException();
                /*
                Refresher refresher = (Refresher) this.target;
                refresher.refresh();
                return;
                */
            case 1:
                Activity activity = (Activity) this.target;
                if (activity.isFinishing()) {
                    return;
                }

                // ActivityCompat.recreate holds the recreation workaround for API 26 and 27.
                ActivityCompat.recreate(activity);
                /*
                // Recreation workaround. Plain recreate is used on API 28 and up, and also on 26
                // or 27 when no method was resolved for the alternative restart.
                Handler handler = ActivityRecreator.g;
                Method method = ActivityRecreator.f;
                int currentApiLevel = Build.VERSION.SDK_INT;

                boolean apiOkForWorkaround;
                if (currentApiLevel >= 28) {
                    activity.recreate();
                    return;
                } else if ((currentApiLevel == 26 || currentApiLevel == 27) && method == null) {
                    apiOkForWorkaround = false;
                } else {
                    apiOkForWorkaround = true;
                }

                // The workaround also needs field e or d to be present. Otherwise, or if any step
                // below throws, control falls through to plain recreate.
                if (apiOkForWorkaround && (null != ActivityRecreator.e || null != ActivityRecreator.d)) {

                    try {
                        // A missing token or main-thread reference throws, which sends the call to
                        // the fallback at the end.
                        Object activityToken = ActivityRecreator.c.get(activity);
                        if (activityToken == null)
                            throw new Throwable("No Token");

                        Object mainThreadRef = ActivityRecreator.b.get(activity);
                        if (mainThreadRef == null)
                            throw new Throwable("No Ref");

                        Application application = activity.getApplication();
                        RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                        application.registerActivityLifecycleCallbacks(callbacks);

                        // The callbacks are registered before the restart is triggered, and posted
                        // work is tied to this activity's token.
                        handler.post(new HideRunnable2(callbacks, activityToken, (byte) 3, false));

                        boolean appearanceAltRestart = false;
                        if (currentApiLevel == 26 || currentApiLevel == 27)
                            appearanceAltRestart = true;
                        try {
                            if (appearanceAltRestart) {
                                // API 26 and 27 restart through the reflected method with fixed
                                // arguments instead of recreate.
                                method.invoke(mainThreadRef, activityToken, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                            } else {
                                activity.recreate();
                            }

                        } finally {
                            // In finally, so the callbacks are unregistered even when the restart
                            // call throws.
                            handler.post(new HideRunnable2(application, callbacks, (byte) 4, false));
                        }

                        return;
                    } catch (Throwable ignored) {
                    }

                    // Fall through to older implementation if above code fails:
                }
                activity.recreate();
                */
                return;
            case 2:
                ListenerRegistration listenerRegistration = (ListenerRegistration) this.target;
                listenerRegistration.remove();
                return;
            case 3:
                // Library internals: built code never uses kind 3.
                throw new UnsupportedOperationException();
                /*
                SemanticsHolder owner = (SemanticsHolder) this.target;

                // Layout is measured before semantics are checked, so the check sees the updated
                // tree. Each trace section is closed in finally.
                android.os.Trace.beginSection("measureAndLayout");
                try {
                    owner.layoutOwner.measureAndLayout(true);
                } finally {
                    android.os.Trace.endSection();
                }
                android.os.Trace.beginSection("checkForSemanticsChanges");
                try {
                    owner.checkForSemanticsChanges();
                } finally {
                    android.os.Trace.endSection();
                }
                // The flag is cleared only after both steps return. If either throws, it stays
                // set.
                owner.pendingSemanticsCheck = false;
                return;
                */

            case 4:
                // Library internals: built code never uses kind 4.
                throw new UnsupportedOperationException();
                /*
                nd session = (nd) this.target;
                if (!session.isEnabled()) {
                    return;
                }

                AndroidComposeView owner2 = session.owner;

                android.os.Trace.beginSection("ContentCapture:changeChecker");
                try {
                    owner2.y(true);

                    // Walks the tracked-id map. Each long in control holds 8 one-byte slot
                    // markers, and a byte below 128 marks an occupied slot whose key is at
                    // keys[index * 8 + counter]. The scan stops at length - 2.
                    fs2 trackedIds = session.map;

                    int[] keyArray = trackedIds.keys;
                    long[] metadataArray = trackedIds.control;
                    int arrayLength = metadataArray.length - 2;
                    if (arrayLength >= 0) {
                        int index = 0;
                        while (true) {
                            long briefMetadata = metadataArray[index];
                            // Skips a whole word when it has no occupied slot.
                            boolean hasFullOrTombstone = (((~briefMetadata) << 7) & briefMetadata & -9187201950435737472L) != -9187201950435737472L;
                            if (hasFullOrTombstone) {
                                // 8 for every word before the last scanned one, 7 for the last.
                                // For example, with index == arrayLength, ~0 >>> 31 is 1, so 8 - 1
                                // = 7.
                                int bitmask = 8 - (~(index - arrayLength) >>> 31);
                                int counter = 0;
                                while (counter < bitmask) {
                                    boolean isFull = (briefMetadata & 0xFFL) < 128L;

                                    if (isFull) {
                                        int key = keyArray[(index << 3) + counter];
                                        // A tracked id no longer among the current views gets a
                                        // disappear event, and the queue is signalled once per
                                        // such id.
                                        if (!session.getCurrentViews().contains(key)) {
                                            session.pendingEvents.add(new ViewEventRecord(key, session.sessionId, ViewEvent.VIEW_DISAPPEAR, null));
                                            session.eventQueue.offer(md6.INSTANCE);
                                        }
                                    }
                                    // Moves to the next slot byte.
                                    briefMetadata = briefMetadata >> 8;
                                    ++counter;
                                }
                                // A short word means the final scanned word is done.
                                if (bitmask != 8) {
                                    break;
                                }
                            }
                            if (index == arrayLength) {
                                break;
                            }
                            ++index;
                        }
                    }

                    android.os.Trace.beginSection("ContentCapture:sendAppearEvents");
                    try {
                        // Appear events are computed against previousViews before the current
                        // views are stored.
                        session.sendAppearEvents(owner2.getSemanticsOwner().getRootSemanticsNode(), session.previousViews);
                    } finally {
                        android.os.Trace.endSection();
                    }
                    session.updateViews(session.getCurrentViews());

                    session.cleanup();
                    // needsUpdate is cleared only after every step succeeds.
                    session.needsUpdate = false;

                } finally {
                    android.os.Trace.endSection();
                }


                return;
                */

            case 5:
                // Library internals: built code never uses kind 5.
                throw new UnsupportedOperationException();
                /*
                ActionMode actionMode = ((ActionModeOwner) this.target).actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                }
                return;
                */
            case 6:
                // Library internals: built code never uses kind 6.
                throw new UnsupportedOperationException();
                /*
                AnimationHandler animationHandler = (AnimationHandler) this.target;
                // One frame of the spring animation loop.
                AnimationHandler currentHandler = (AnimationHandler) animationHandler.c.a;

                long frameTime = SystemClock.uptimeMillis();
                ArrayList < AnimationCallback > list = currentHandler.b;
                long currentTime = SystemClock.uptimeMillis();
                for (int i1 = 0; i1 < list.size(); i1++) {
                    AnimationCallback object = list.get(i1);
                    if (object != null) {
                        CallbackMap delayedCallbackStartTime = currentHandler.a;
                        Long startDelay = (Long) delayedCallbackStartTime.get(object);
                        // A callback whose start delay has not yet passed is skipped this frame.
                        // Once the delay passes, its entry is dropped.
                        if (startDelay != null) {
                            if (startDelay < currentTime) {
                                delayedCallbackStartTime.remove(object);
                            } else {
                                continue;
                            }
                        }

                        long lastRunTime = object.lastUpdateTime;
                        // Zero means no earlier frame. The first frame only records the time and
                        // pushes the current value.
                        if (lastRunTime == 0) {

                            object.lastUpdateTime = frameTime;
                            object.setValue(object.value);

                        } else {

                            object.lastUpdateTime = frameTime;

                            float durationScale = AnimationHandler.a().g;
                            long dt;
                            // A duration scale of 0 turns animations off. The huge dt makes the
                            // spring settle in this frame.
                            if (durationScale == 0.0f) {
                                dt = Integer.MAX_VALUE;
                            } else {
                                dt = (long)((frameTime - lastRunTime) / durationScale);
                            }

                            boolean endedAnim = false;


                            if (object.hasFinalTarget) {

                                // Float.MAX_VALUE means no pending target. A pending one replaces
                                // the spring's target before the jump.
                                if (object.finalTarget != Float.MAX_VALUE) {
                                    object.spring.i = object.finalTarget;
                                    object.finalTarget = Float.MAX_VALUE;
                                }
                                object.value = (float) object.spring.i;
                                object.velocity = 0f;
                                object.hasFinalTarget = false;

                                endedAnim = true;

                            } else {
                                SpringForce spring = object.spring;
                                float value = object.value;
                                float velocity = object.velocity;

                                SpringResult springResult;
                                if (object.finalTarget != Float.MAX_VALUE) {
                                    // With a new target pending, the step integrates half of dt
                                    // toward the old target and the other half toward the new one.
                                    // For example, dt 16 gives two steps of 8.
                                    long halfDeltaT = dt / 2;
                                    springResult = spring.c(value, velocity, halfDeltaT);
                                    spring = object.spring;
                                    spring.i = object.finalTarget;
                                    object.finalTarget = Float.MAX_VALUE;

                                    springResult = spring.c(springResult.position, springResult.velocity, halfDeltaT);

                                } else {
                                    springResult = spring.c(value, velocity, dt);
                                }

                                object.value = springResult.position;
                                object.velocity = springResult.velocity;

                                // The result is clamped into [minValue, maxValue].
                                float max = Math.max(object.value, object.minValue);
                                object.value = max;
                                object.value = Math.min(max, object.maxValue);

                                float velocity1 = object.velocity;
                                float position = object.value;
                                SpringForce spring2 = object.spring;

                                spring2.getClass();
                                // The spring counts as settled when both speed and distance to the
                                // target are under the spring's thresholds. It then snaps exactly
                                // onto the target.
                                if (Math.abs(velocity1) < spring2.e
                                        && Math.abs(position - (float) spring2.i) < spring2.d) {
                                    object.value = (float) object.spring.i;
                                    object.velocity = 0f;
                                    endedAnim = true;
                                }
                            }


                            // Clamped again, because the final-target path above skips the first
                            // clamp.
                            float min = Math.min(object.value, object.maxValue);
                            object.value = min;
                            object.value = Math.max(min, object.minValue);
                            object.setValue(object.value);

                            if (endedAnim) {
                                ArrayList<ItemCallback> endActions = object.endActions;
                                object.active = false;
                                AnimationHandler handler1 = AnimationHandler.a();
                                // The slot is set to null instead of being removed because list is
                                // being walked by index. Flag f asks for compaction after the
                                // loop.
                                handler1.a.remove(object);
                                ArrayList<AnimationCallback> runAnimation = handler1.b;
                                int queueIcon = runAnimation.indexOf(object);
                                if (queueIcon >= 0) {
                                    runAnimation.set(queueIcon, null);
                                    handler1.f = true;
                                }
                                // Reset, so a restart is treated as a first frame.
                                object.lastUpdateTime = 0;
                                object.started = false;

                                for (int i3 = 0; i3 < endActions.size(); i3++) {
                                    // Null end actions are skipped here and pruned below.
                                    if (endActions.get(i3) != null) {
                                        ItemCallback item = endActions.get(i3);
                                        float animationValue = object.value;
                                        ItemState itemState = item.owner;
                                        Logger3 e3 = Logger3.DEFAULT;
                                        ItemGroup itemGroup = itemState.group;

                                        if (animationValue < 1.0f) {

                                            long dragId = itemGroup.activeId;

                                            TreeNode prev = itemGroup.findItem(0);
                                            TreeNode next = prev.next;
                                            // next is detached before the moves and the runnable,
                                            // and is dispatched only after entries are cleared.
                                            prev.next = null;

                                            itemGroup.moveItem(-1,itemState.id);
                                            itemGroup.moveItem(dragId,-1);

                                            itemState.id = dragId;

                                            Runnable runnable = item.owner.runnable;
                                            if (runnable != null) {
                                                runnable.run();
                                            }

                                            itemGroup.entries.clear();
                                            if (next != null) {
                                                next.dispatch(next, e3, true);
                                            }

                                        } else {
                                            itemGroup.dispatch(itemGroup, e3, false);
                                        }
                                    }
                                }

                                // Removal runs backwards so indices of unvisited entries stay
                                // valid.
                                for (int i3 = endActions.size() - 1; i3 >= 0; i3--) {
                                    if (endActions.get(i3) == null) {
                                        endActions.remove(i3);
                                    }
                                }

                            }
                        }
                    }
                }

                if (currentHandler.f) {
                    int n = list.size() - 1;
                    for (int i2 = n; i2 >= 0; i2--) {
                        if (list.get(i2) == null) {
                            list.remove(i2);
                        }
                    }
                    // On API 33 and up, the duration-scale listener is dropped once no callbacks
                    // remain.
                    if (list.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        Holder frameHolder2 = currentHandler.h;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) frameHolder2.value);
                        frameHolder2.value = null;
                    }
                    // Cleared only after nulls are pruned.
                    currentHandler.f = false;
                }
                FrameProvider frameProvider = currentHandler.e;

                // The next frame is requested only while callbacks remain, so the loop stops by
                // itself.
                if (list.size() > 0) {
                    ((Choreographer) frameProvider.choreographer).postFrameCallback(new FrameCallback(currentHandler.d, (byte) 0));
                }
                return;
                */
            case 7:
                // Library internals: built code never uses kind 7.
                throw new UnsupportedOperationException();
                /*
                AsyncQueue.f((Throwable) this.target);
                return;
                */
            case 8:
                // Library internals: built code never uses kind 8.
                throw new UnsupportedOperationException();
                /*
                AsyncQueue.DelayedTask task = (AsyncQueue.DelayedTask) this.target;
                AsyncQueue.DelayedTask.a(task);
                return;
                */
            case 9:
                // Library internals: built code never uses kind 9.
                throw new UnsupportedOperationException();
                /*
                TaskCounter TC = (TaskCounter) this.target;

                // Countdown under lock. A cancelled counter ignores further ticks.
                synchronized (TC.lock) {
                    if (TC.cancelled) {
                        return;
                    }
                    final long count = TC.pending -= 1;
                    if (count <= 0) {
                        // Reaching exactly zero completes the counter. More ticks than were
                        // pending drive the count below zero, which records an
                        // IllegalStateException as the failure instead.
                        if (count == 0) {
                            TC.complete();
                        } else {
                            RuntimeException exception = new IllegalStateException();
                            synchronized (TC.lock) {
                                TC.failure = exception;

                            }
                        }

                    }
                }
                return;
                */
            case 10:
                // Library internals: built code never uses kind 10.
                throw new UnsupportedOperationException();
                /*
                TimerOwner owner3 = (TimerOwner) this.target;
                Holder timerTask = owner3.timerRef;

                if (timerTask != null) {

                    TimerState timerState = (TimerState) timerTask.value;

                    // The timer task is cancelled only if it has neither finished nor been
                    // cancelled. The timer field is cleared in every case.
                    if (!timerState.finished) {
                        boolean m = timerState.cancelled;
                        if (!m) {
                            timerTask.cancel();
                        }
                    }

                }
                owner3.timer = null;
                return;
                */
            case 11:
                // Library internals: built code never uses kind 11.
                throw new UnsupportedOperationException();
                /*
                Observer observer = (Observer) this.target;
                observer.subscriber.onSubscriptionSucceeded(observer.getName());
                return;
                */
            case 12:
                // Library internals: built code never uses kind 12.
                throw new UnsupportedOperationException();
                /*
                Slider usedSlider2 = (Slider) this.target;
                usedSlider2.setActiveThumbIndex(-1);
                usedSlider2.invalidate();

                return;
                */
            case 13:
                // Library internals: built code never uses kind 13.
                throw new UnsupportedOperationException();
                /*
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager)  this.target;

                carouselLayoutManager.n0();

                return;
                */
            case 14:


                Channel c = (Channel)  this.target;

                // The toast is shown even when no navigation follows.
                Toast toast = Toast.makeText(c, "Logging out...", Toast.LENGTH_SHORT);
                toast.show();

                if (c.loginData.isLoggedIn()){

                    // Reading networkMonitor before it is set is reported as an uninitialized
                    // property. The throw keeps the code after it unreachable.
                    if (c.networkMonitor == null) {
                      Intrinsics.throwUninitializedPropertyAccessException("networkMonitor");
                      throw null;
                    }

                    // Navigation happens only when logged in and online.
                    if  (c.networkMonitor.isNetworkAvailable()) {

                        Intent l = new Intent(c, Login.class);
                        l.putExtra("Login", c.loginData);
                        Intent intent = l.putExtra(
                                "Data",
                                new ActivityData(Publications.class,"Publications page.")
                        );
                        // CLEAR_TOP removes activities above an existing Login in its task.
                        // NEW_TASK lets the start happen outside an existing task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        c.startActivity(intent);
                    }

                }
                return;
                
            case 15:
                // Library internals: built code never uses kind 15.
                throw new UnsupportedOperationException();
                /*
                ((yg0) this.target).animateEndIcon(true);
                return;
                */
            case 16:
                // Library internals: built code never uses kind 16.
                throw new UnsupportedOperationException();
                /*
                DeferredRunnable deferredRunnable = (DeferredRunnable) this.target;
                // pendingRunnable is cleared after it runs. If it throws, the field stays set.
                if (deferredRunnable.pendingRunnable != null) {
                    Runnable runnable = deferredRunnable.pendingRunnable;
                    runnable.run();
                    deferredRunnable.pendingRunnable = null;
                }
                return;
                */
            case 17:
                // Library internals: built code never uses kind 17.
                throw new UnsupportedOperationException();
                /*
                DismissDelegate.dismiss((DismissDelegate) this.target);
                return;
                */
            case 18:
                // Library internals: built code never uses kind 18.
                throw new UnsupportedOperationException();
                /*
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;

                // Nothing is done once the result future already holds a failure.
                if (constraintTrackingWorker.r.a instanceof ResultFailure) {
                    return;
                }

                Object mClassName = constraintTrackingWorker.b.b.a.get(
                        "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"
                );
                String workerClassName = mClassName instanceof String ? (String) mClassName : null;

                Logger2 e = Logger2.get();
                // A missing, non-string or empty delegate class name ends the work as failed.
                if (workerClassName == null || workerClassName.length() == 0) {
                    e.error(nt0.TAG,
                            "No worker to delegate to.");
                    SettableFuture settableFuture = constraintTrackingWorker.r;
                    settableFuture.h(new FailureResult());

                    return;
                }

                WorkerFactory workerFactory = constraintTrackingWorker.b.e;
                Context context = constraintTrackingWorker.a;

                workerFactory.getClass();

                ListenableWorker worker =
                        WorkerFactory.a(
                                constraintTrackingWorker.a,
                                workerClassName,
                                constraintTrackingWorker.e);
                constraintTrackingWorker.s = worker;
                if (worker == null) {
                    e.debug(nt0.TAG,
                            "No worker to delegate to."
                    );
                    SettableFuture settableFuture = constraintTrackingWorker.r;
                    settableFuture.h(new FailureResult());
                    return;
                }

                WorkManagerImpl instance = WorkManagerImpl.a(constraintTrackingWorker.a);
                WorkSpecDao workSpecDao = instance.c.g();

                String uuidString = constraintTrackingWorker.b.a.toString();
                 uuidString.getClass();

                // The work spec is looked up by this worker's id. If none exists, the work fails.
                WorkSpec workSpec = workSpecDao.i(uuidString);

                if (workSpec == null) {

                    SettableFuture future = constraintTrackingWorker.r;
                    future.getClass();
                    String tag = nt0.TAG;

                    future.h(new FailureResult());

                    return;
                }

                ConstraintsTracker tracker = new ConstraintsTracker(Objects.requireNonNull(instance.j));

                sy0 taskExecutor = instance.d.b;
                taskExecutor.getClass();

                ConstraintTrackingWorker 
                        v = constraintTrackingWorker;
                WorkerTask workConstraintsTracker =
                        TaskFactory.listen(
                                tracker, workSpec, taskExecutor, v);

                id1 executor = new id1((byte) 4);

                SettableFuture future = v.r;
                // Registered before any result is set, so the tracker is cancelled through case 19
                // on every outcome, including retry.
                future.addListener(new TaskRunner4(workConstraintsTracker,(byte) 19 ), executor);

                // Without all constraints met the work is retried instead of delegated
                if (!tracker.areConstraintsMet(workSpec)) {
                    String tag = nt0.TAG;
                    e.debug(tag, "Constraints not met for delegate " + workerClassName + ". Requesting retry.");
                    SettableFuture settableFuture = v.r;
                    settableFuture.h(new RetryResult());
                    return;
                }

                e.debug(nt0.TAG, "Constraints met for delegate " + workerClassName);
                try {
                    ListenableWorker listenableWorker = v.s;
                    listenableWorker.getClass();

                    a1 listenableFuture = listenableWorker.d();
                    listenableFuture.getClass();
                    ConstraintTrackingWorker constraintTrackingWorker2 = v;

                    // Once the delegate's future finishes, its result is forwarded to this
                    // worker's future on the worker's executor.
                    DispatchTask dispatchTask = new DispatchTask( constraintTrackingWorker2,listenableFuture,(byte) 12);

                    Executor executor2 = v.b.c;

                    listenableFuture.addListener(dispatchTask, executor2);

                } catch (Throwable throwable) {
                    String tag2 = nt0.TAG;
                    String format = ContentColorDefaults.format("Delegated worker ", workerClassName, " threw exception in startWork.");
                    if (e.level <= 3) {
                        Log.d(tag2, format, throwable);
                    }
                    // Under lock f, flag q decides between retry and failure when the delegate
                    // throws while starting.
                    synchronized (v.f) {
                        if (v.q) {
                            String tag3 = nt0.TAG;
                            e.debug(tag3, "Constraints were unmet, Retrying.");
                            SettableFuture settableFuture = v.r;
                            settableFuture.h(new RetryResult());
                        } else {
                            SettableFuture settableFuture = v.r;
                            settableFuture.h(new FailureResult());
                        }
                    }
                }


                return;
                */
            case 19:
                // Library internals: built code never uses kind 19.
                throw new UnsupportedOperationException();
                /*
                WorkerTask delegatedCompleter = (WorkerTask) this.target;
                delegatedCompleter.cancel(null);
                return;
                */
            case 20:
                // Library internals: built code never uses kind 20.
                throw new UnsupportedOperationException();
                /*
                CoroutineWorker coroutineWorker = (CoroutineWorker) this.target;
                // Job e is cancelled only when the future already holds a failure.
                if (coroutineWorker.f.a instanceof ResultFailure) {
                    coroutineWorker.e.cancel(null);
                }
                return;
                */
            case 21:
                // Library internals: built code never uses kind 21.
                throw new UnsupportedOperationException();
                /*
                w41 eventSender = (w41) this.target;
                ModeDispatcher changeCallback = new ModeDispatcher((byte) 24);
                eventSender.K(eventSender.F(), 1028, changeCallback);
                eventSender.f.d();
                return;
                */
            case 22:
                // Library internals: built code never uses kind 22.
                throw new UnsupportedOperationException();
                /*
                Timer timer = (Timer) this.target;
                // 300_000 ms is 5 minutes of idle time. On reaching it, the state is marked as
                // timed out and the idle count restarts at 0.
                if (timer.idleMillis >= 300_000L) {
                    MediaState account = (MediaState) timer.stateRef.value;
                    account.timedOut = true;
                    timer.idleMillis = 0L;
                }
                return;
                */
            case 23:
                // Library internals: built code never uses kind 23.
                throw new UnsupportedOperationException();
                /*
                ClickCallback listener = (ClickCallback) ((CategoryHolder) this.target).callback;
                if (listener != null) {
                    listener.invoke();
                }
                return;
                */
            case 24:
                // Library internals: built code never uses kind 24.
                throw new UnsupportedOperationException();
                /*
                o81 fragmentTransition = (o81) this.target;
                if (FragmentLogger.isLoggingEnabled(2)) {
                    String tag = "FragmentManager";
                    Log.v(tag, "Transition for all operations has completed");
                }
                ArrayList < Operation > operations = fragmentTransition.operations;
                // The size is read once, so operations added while listeners run are not visited.
                int operationsSize = operations.size();
                int i = 0;
                while (i < operationsSize) {
                    Operation operation = operations.get(i++);
                    TransitionListener transitionListener = (TransitionListener) operation.listener;
                    transitionListener.onTransitionEnd(fragmentTransition);
                }

                return;
                */
            case 25:
                // Library internals: built code never uses kind 25.
                throw new UnsupportedOperationException();
                /*
                OperationUtils.applyState((ArrayList) this.target, 4);

                return;
                */

            case 26:
                // Library internals: built code never uses kind 26.
                throw new UnsupportedOperationException();
                /*
                ViewStateChanger viewChanger = (ViewStateChanger) this.target;

                viewChanger.animateState(false);
                return;
                */
            case 27:
                // Library internals: built code never uses kind 27.
                throw new UnsupportedOperationException();
                /*
                DefaultTokenRefresher refresher1 = (DefaultTokenRefresher) this.target;

                DefaultTokenRefresher.b(refresher1);

                return;
                */
            case 28:
                // Library internals: built code never uses kind 28.
                throw new UnsupportedOperationException();
                /*
                DropdownHelper dropdownHelper = (DropdownHelper) this.target;
                boolean isPopupShowing = dropdownHelper.dropdown.isPopupShowing();

                // The state is applied first, then stored as the reference for the next
                // comparison.
                dropdownHelper.applyPopupState(isPopupShowing);

                dropdownHelper.wasPopupShowing = isPopupShowing;
                return;
                */
            default:
                // Library internals: built code never uses kind default.
                throw new UnsupportedOperationException();
                /*
                EglBase10Impl.EglConnection target = (EglBase10Impl.EglConnection)  this.target;
                EglBase10Impl.EglConnection.b(target);
                return;
                */
        }
    }

}
