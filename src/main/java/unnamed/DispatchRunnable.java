package unnamed;

import androidx.core.app.NotificationManagerCompat;
import kotlin.ranges.RangesKt;
import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.slider.Slider;
import com.valdera.zero.view.Channel;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Markets;
import com.valdera.zero.view.Settings;
import com.valdera.zero.view.Shop;

import java.io.IOException;
import java.net.Socket;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs one task chosen by kind. target must have the type that the kind casts it to, or run throws
 * ClassCastException. Kinds 2, 4, 10, 11, 20, 28 and the default repost this same instance, so one
 * object drives a repeating loop.
 */
public final class DispatchRunnable implements Runnable {
    public final byte kind;
    public final Object target;

    public DispatchRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;


    }

    @Override // java.lang.Runnable
    public final void run() {
        byte kind = this.kind;
        int i = 0;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Library internals: built code never uses kind 0.
                throw new UnsupportedOperationException();
                /*
                ViewOwner viewOwner = (ViewOwner) target;
                // Removes other pending posts of this runnable, so queued copies do not resend the
                // same event.
                viewOwner.removeCallbacks(this);
                MotionEvent motionEvent = viewOwner.lastMotionEvent;
                if (motionEvent != null) {
                    int actionMasked = motionEvent.getActionMasked();
                    // Nothing is resent after ACTION_HOVER_EXIT (10) or ACTION_UP (1). Hover enter
                    // and move (9, 7) are resent as ACTION_HOVER_MOVE (7), every other action as
                    // ACTION_MOVE (2).
                    if (actionMasked == 10 || actionMasked == 1) {
                        return;
                    }
                    int resendAction = actionMasked == 7 || actionMasked == 9 ? 7 : 2;
                    viewOwner.resendMotionEvent(motionEvent, resendAction, viewOwner.lastEventTime, false);
                    return;
                }
                return;
                */

            case 1:
                // Library internals: built code never uses kind 1.
                throw new UnsupportedOperationException();
                /*
                BufferedAsyncSink asyncSink = (BufferedAsyncSink) target;
                HttpClientTransport handler = asyncSink.exceptionHandler;
                // Flush the buffer, then close the sink, then the socket. Each step has its own
                // catch, so one failure goes to the handler without skipping the later closes.
                try {
                    // lets the IOException catch compile; the calls below do not declare it
                    if (false) {
                        throw (IOException) null;
                    }
                    ByteSink sink = asyncSink.sink;
                    if (sink != null) {
                        Closer buffer = asyncSink.buffer;
                        long size = buffer.size;
                        if (size > 0) {
                            sink.write(buffer, size);
                        }
                    }
                } catch (IOException e) {
                    handler.onException(e);
                }
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    ByteSink sink = asyncSink.sink;
                    if (sink != null) {
                        sink.close();
                    }
                } catch (IOException e) {
                    handler.onException(e);
                }
                try {
                    Socket socket = asyncSink.socket;
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException e) {
                    handler.onException(e);
                }
                return;
                */

            case 2:
                // Library internals: built code never uses kind 2.
                throw new UnsupportedOperationException();
                /*
                ListAutoScroller autoScroller = (ListAutoScroller) target;
                ListPopup listPopup = autoScroller.popup;
                FadeAnimation fadeAnimation = autoScroller.scroller;
                if (autoScroller.animating) {
                    // A reset makes the next delta count from now rather than from an old
                    // holdEndTime.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        fadeAnimation.startTime = currentAnimationTimeMillis;
                        fadeAnimation.fadeOutStart = -1L;
                        fadeAnimation.holdEndTime = currentAnimationTimeMillis;
                        fadeAnimation.finalAlpha = 0.5f;
                    }
                    // Keep scrolling while no fade-out has started or the fade-out has not run its
                    // full duration; after that the loop ends.
                    if (fadeAnimation.fadeOutStart <= 0 || AnimationUtils.currentAnimationTimeMillis() <= fadeAnimation.fadeOutStart + fadeAnimation.fadeOutDuration) {
                        boolean canScroll = autoScroller.canScroll();
                        // Stop when the list cannot scroll; nothing reposts the runnable then.
                        if (!canScroll) {
                            autoScroller.animating = false;
                            return;
                        }
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Action 3 is ACTION_CANCEL, sent once so the popup drops its current
                            // gesture before scrolling; the event is recycled right after.
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            listPopup.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        long lastTime = fadeAnimation.holdEndTime;
                        // A holdEndTime of 0 means start never ran, so no delta can be computed.
                        if (lastTime == 0) {
                            StateChecks.fail("Cannot compute scroll delta before calling start()");
                            return;
                        }
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        float alphaAt = fadeAnimation.alphaAt(now);
                        long elapsed = now - lastTime;
                        // holdEndTime now marks this step, so the next delta covers only the time
                        // since it.
                        fadeAnimation.holdEndTime = now;
                        // 4a(1 - a) is 1 at alpha 0.5 and 0 at alpha 0 and 1. Example: 16 ms
                        // elapsed, alpha 0.5, endAlpha 2 gives 32; alpha 0.25 gives a factor of
                        // 0.75, so 24. The cast truncates toward zero.
                        int delta = (int) ((elapsed * ((((-4.0f) * alphaAt) * alphaAt) + (4.0f * alphaAt))) * fadeAnimation.endAlpha);
                        autoScroller.targetList.scrollListBy(delta);
                        WeakHashMap viewMap = ViewHelpers.viewMap;
                        // Repeat on the next animation frame.
                        listPopup.postOnAnimation(this);
                        return;
                    }
                    autoScroller.animating = false;
                    return;
                }
                return;
                */

            case 3:
                // Library internals: built code never uses kind 3.
                throw new UnsupportedOperationException();
                /*
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) ((TypedHolder) target).delegate;
                int sheetState = bottomSheetBehavior.l;
                // Only a state of 2 is reset to 0; every other state is left unchanged.
                if (sheetState != 2 || sheetState == 0) {
                    return;
                }
                bottomSheetBehavior.l = 0;
                return;
                */

            case 4:
                // Sweep repeated every 1500 ms while isActivityVisible holds; once it is false,
                // nothing reposts the runnable and the loop ends.
                if (Channel.isActivityVisible) {
                    Channel channel = (Channel) target;
                    Set set = channel.seenMessageIds;
                    // Any exception ends the sweep early but is swallowed, so the 1500 ms repost
                    // after it still happens.
                    try {
                        Object systemService = channel.getSystemService("notification");
                        NotificationManager notificationManager = systemService instanceof NotificationManager ? (NotificationManager) systemService : null;
                        if (notificationManager != null) {
                            long currentTimeMillis = System.currentTimeMillis();
                            StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
                            activeNotifications.getClass();
                            int length = activeNotifications.length;
                            while (i < length) {
                                StatusBarNotification statusBarNotification = activeNotifications[i];
                                statusBarNotification.getClass();
                                // Call notifications are never touched; only those
                                // isChannelNotification accepts are swept.
                                if (!Channel.isCallNotification(statusBarNotification) && channel.isChannelNotification(statusBarNotification)) {
                                    long postTime = currentTimeMillis - statusBarNotification.getPostTime();
                                    // Age is clamped at 0, so a post time later than the current
                                    // clock does not give a negative age.
                                    long age = postTime >= 0 ? postTime : 0L;
                                    if (age >= 4000) {
                                        // A tagged notification is cancelled only together with
                                        // its tag, so the tag-aware cancel is used when a tag is
                                        // present.
                                        if (statusBarNotification.getTag() != null) {
                                            notificationManager.cancel(statusBarNotification.getTag(), statusBarNotification.getId());
                                        } else {
                                            notificationManager.cancel(statusBarNotification.getId());
                                        }
                                        NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(channel);
                                        notificationHelper.cancel(statusBarNotification.getId());
                                    } else {
                                        // Younger notifications get one dismiss task each, and the
                                        // id set prevents a second one on later sweeps. The delay
                                        // is the time left until 4000 ms, but at least 500: age
                                        // 1000 gives 3000, age 3800 gives 500. An id of -1 is
                                        // never scheduled.
                                        if (!set.contains(statusBarNotification.getId())) {
                                            int id = statusBarNotification.getId();
                                            long delay = 4000 - age;
                                            if (delay < 500) {
                                                delay = 500;
                                            }
                                            if (id != -1) {
                                                set.add(id);
                                                DismissNotificationTask runnable = new DismissNotificationTask(channel, id, (byte) 2);
                                                channel.refreshHandler.postDelayed(runnable, delay);
                                            }
                                        }

                                    }
                                }
                                i++;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    ((Channel) target).refreshHandler.postDelayed(this, 1500L);
                    return;
                }
                return;

            case 5:
                // Library internals: built code never uses kind 5.
                throw new UnsupportedOperationException();
                /*
                ReadyNotifier notifier = (ReadyNotifier) target;
                notifier.listener.onReady();
                return;
                */

            case 6:
                // Library internals: built code never uses kind 6.
                throw new UnsupportedOperationException();
                /*
                ((NetworkCallbackHandler) ((HandlerRef) target).handler).release();
                return;
                */

            case 7:
                // Library internals: built code never uses kind 7.
                throw new UnsupportedOperationException();
                /*
                DismissDispatch dismissDispatch = (DismissDispatch) target;
                dismissDispatch.listener.onDismiss(dismissDispatch.dialog);
                return;
                */

            case 8:
                // Library internals: built code never uses kind 8.
                throw new UnsupportedOperationException();
                /*
                ListPopup popupView = (ListPopup) target;
                popupView.hoverRunnable = null;
                popupView.drawableStateChanged();
                return;
                */

            case 9:
                // Library internals: built code never uses kind 9.
                throw new UnsupportedOperationException();
                /*
                ScrollbarFader scrollbarFader = (ScrollbarFader) target;
                ValueAnimator valueAnimator = scrollbarFader.fadeAnimator;
                byte state = scrollbarFader.animationState;
                // Only states 1 and 2 fade out; in state 1 the running animation is cancelled
                // first. The fade goes from the current value to 0 over 500 ms and sets state 3.
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                scrollbarFader.animationState = (byte) 3;
                // The animator must hold float values, since its animated value is cast to Float.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
                */

            case 10:
                // Same loop as kind 4: cancelStaleNotifications does the sweep, repeated every
                // 1500 ms while Feeds is in the foreground.
                if (Feeds.isForeground) {
                    Feeds feeds = (Feeds) target;
                    feeds.cancelStaleNotifications();
                    feeds.resumeHandler.postDelayed(this, 1500L);
                    return;
                }
                return;

            case 11:
                PostViewHolder2 postHolder = (PostViewHolder2) target;
                Slider slider = postHolder.audioSeekBar;
                MediaPlayer mediaPlayer = postHolder.mediaPlayer;
                if (mediaPlayer != null) {
                    try {
                        float valueTo = slider.getValueTo();
                        // The upper bound is at least 1, so a valueTo below 1 still gives a valid
                        // clamp range.
                        slider.setValue(RangesKt.coerceIn(mediaPlayer.getCurrentPosition(), 0.0f, Math.max(1.0f, valueTo)));
                        // Updates repeat every 500 ms only while playing; any exception from the
                        // player or slider ends them silently.
                        if (mediaPlayer.isPlaying()) {
                            postHolder.audioCard.postDelayed(this, 500L);
                            return;
                        }
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                return;

            case 12:
                // Library internals: built code never uses kind 12.
                throw new UnsupportedOperationException();
                /*
                BatchDispatcher batch = (BatchDispatcher) target;
                if (!batch.pendingItems.isEmpty()) {
                    batch.dispatchPending();
                    return;
                }
                return;
                */

            case 13:
                // Library internals: built code never uses kind 13.
                throw new UnsupportedOperationException();
                /*
                ((Refreshable) target).refresh(true);
                return;
                */

            case 14:
                // Library internals: built code never uses kind 14.
                throw new UnsupportedOperationException();
                /*
                HideRunnable2 hideRunnable2 = (HideRunnable2) target;
                ConnectionManager connectionManager = (ConnectionManager) hideRunnable2.owner;
                ManagedTransport transportToClose = connectionManager.pendingShutdownTransport;
                // Both pending fields are cleared before the shutdown call;
                // pendingShutdownTransport must be non-null when this runs.
                connectionManager.pendingShutdownTask = null;
                connectionManager.pendingShutdownTransport = null;
                transportToClose.shutdown(Status2.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"));
                return;
                */

            case 15:
                // Library internals: built code never uses kind 15.
                throw new UnsupportedOperationException();
                /*
                ObservableValue observable = (ObservableValue) target;
                Object pendingValue;
                // The pending value is taken and the slot reset to NOT_SET under dataLock;
                // setValue runs outside the lock with the value taken.
                synchronized (observable.dataLock) {
                    pendingValue = observable.pendingValue;
                    observable.pendingValue = ObservableValue.NOT_SET;
                }
                observable.setValue(pendingValue);
                return;
                */

            case 16:
                // Library internals: built code never uses kind 16.
                throw new UnsupportedOperationException();
                /*
                TrackBundle bundle = (TrackBundle) target;
                SampleBuffer[] queues = bundle.queues;
                int length2 = queues.length;
                // Each queue is reset and its session released and cleared, then the extractor is
                // released. input is cleared even when no extractor was set.
                for (int queueIndex = 0; queueIndex < length2; queueIndex++) {
                    SampleBuffer queue = queues[queueIndex];
                    queue.reset(true);
                    LayoutConstraints session = queue.session;
                    if (session != null) {
                        session.release(queue.eventSource);
                        queue.session = null;
                        queue.format = null;
                    }
                }
                RingerController ringerController = bundle.extractorHolder;
                StreamExtractor extractor = (StreamExtractor) ringerController.extractor;
                if (extractor != null) {
                    extractor.release();
                    ringerController.extractor = null;
                }
                ringerController.input = null;
                return;
                */

            case 17:
                // Library internals: built code never uses kind 17.
                throw new UnsupportedOperationException();
                /*
                ConnectionRegistry connectionRegistry = (ConnectionRegistry) ((RegistryTask) target).registry;
                connectionRegistry.refresh();
                return;
                */

            case 18:
                // Library internals: built code never uses kind 18.
                throw new UnsupportedOperationException();
                /*
                ConnectionRegistry connectionRegistry2 = ((ChannelHelper) target).channelImpl;
                Logger logger = ConnectionRegistry.LOGGER;
                // Work queued in the sync context is drained before any reconnect is tried.
                connectionRegistry2.syncContext.drain();
                if (connectionRegistry2.pendingReconnect) {
                    connectionRegistry2.reconnectHandle.reconnect();
                    return;
                }
                return;
                */

            case 19:
                // Library internals: built code never uses kind 19.
                throw new UnsupportedOperationException();
                /*
                ConnectionManager connectionManager2 = ((ConnectionContainer) target).connectionManager;
                Status2 status2 = ConnectionRegistry.SHUTDOWN_STATUS;
                // Shutdown with SHUTDOWN_STATUS runs through syncExecutor, not on this thread.
                connectionManager2.syncExecutor.execute(new StatusDispatch(connectionManager2, status2, (byte) 0));
                return;
                */

            case 20:
                // Same sweep as kind 4, for Markets while isActive holds; dismiss tasks get kind 8
                // and go to handler.
                if (Markets.isActive) {
                    Markets markets = (Markets) target;
                    Set set2 = markets.getPendingNotificationIds();
                    try {
                        Object systemService2 = markets.getSystemService("notification");
                        NotificationManager notificationManager2 = systemService2 instanceof NotificationManager ? (NotificationManager) systemService2 : null;
                        if (notificationManager2 != null) {
                            long currentTimeMillis2 = System.currentTimeMillis();
                            StatusBarNotification[] activeNotifications2 = notificationManager2.getActiveNotifications();
                            activeNotifications2.getClass();
                            int length3 = activeNotifications2.length;
                            while (i < length3) {
                                StatusBarNotification statusBarNotification2 = activeNotifications2[i];
                                statusBarNotification2.getClass();
                                if (!Markets.isCallNotification(statusBarNotification2) && Markets.isMarketsNotification(statusBarNotification2)) {
                                    long postTime2 = currentTimeMillis2 - statusBarNotification2.getPostTime();
                                    long age2 = postTime2 >= 0 ? postTime2 : 0L;
                                    if (age2 >= 4000) {
                                        if (statusBarNotification2.getTag() != null) {
                                            notificationManager2.cancel(statusBarNotification2.getTag(), statusBarNotification2.getId());
                                        } else {
                                            notificationManager2.cancel(statusBarNotification2.getId());
                                        }
                                        NotificationManagerCompat notificationHelper2 = NotificationManagerCompat.from(markets);
                                        notificationHelper2.cancel(statusBarNotification2.getId());
                                    } else {
                                        if (!set2.contains(statusBarNotification2.getId())) {
                                            int id2 = statusBarNotification2.getId();
                                            long delay2 = 4000 - age2;
                                            if (delay2 < 500) {
                                                delay2 = 500;
                                            }
                                            if (id2 != -1) {
                                                set2.add(id2);
                                                DismissNotificationTask runnable2 = new DismissNotificationTask(markets, id2, (byte) 8);
                                                markets.getHandler().postDelayed(runnable2, delay2);
                                            }
                                        }

                                    }
                                }
                                i++;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    ((Markets) target).getHandler().postDelayed(this, 1500L);
                    return;
                }
                return;

            case 21:
                // The settings screen's idle logout, posted after 30 minutes without interaction
                // (as FeedsRunnable kind 1 does for the feed).
                if (target instanceof Settings) {
                    Settings settings = (Settings) target;
                    android.widget.Toast.makeText(settings, "Logging out...", android.widget.Toast.LENGTH_SHORT).show();
                    if (settings.loginData.isLoggedIn()) {
                        android.content.Intent intent = new android.content.Intent(settings, com.valdera.zero.view.Login.class);
                        intent.putExtra("Login", settings.loginData);
                        intent.putExtra("Data", settings.activityData);
                        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP | android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                        settings.startActivity(intent);
                    }
                    return;
                }
                // Library internals: built code never uses kind 21.
                throw new UnsupportedOperationException();
                /*
                RequestHolder owner = (RequestHolder) target;
                long current = owner.currentValue;
                // Doubles the keepalive time; if 2 * current overflows to a negative value, max
                // keeps current. Example: 10_000_000_000 ns becomes 20_000_000_000 ns.
                long max = Math.max(2 * current, current);
                // The value is raised only if no other thread changed it since current was read;
                // otherwise nothing is changed or logged.
                if (((KeepAliveTuner) owner.tracker).value.compareAndSet(current, max)) {
                    KeepAliveTuner.LOGGER.log(Level.WARNING, "Increased {0} to {1}", new Object[]{"keepalive time nanos", Long.valueOf(max)});
                    return;
                }
                return;
                */

            case 22:
                // Library internals: built code never uses kind 22.
                throw new UnsupportedOperationException();
                /*
                HttpClientTransport transport = (HttpClientTransport) target;
                // The pending task goes to the executor first; then, under lock, streamLimit is
                // lifted to Integer.MAX_VALUE and pending work is processed.
                transport.executor.execute(transport.pendingTask);
                synchronized (((HttpClientTransport) target).lock) {
                    HttpClientTransport transport2 = (HttpClientTransport) target;
                    transport2.streamLimit = Integer.MAX_VALUE;
                    transport2.processPending();
                }
                return;
                */

            case 23:
                // Library internals: built code never uses kind 23.
                throw new UnsupportedOperationException();
                /*
                ScheduledRefresher refresher = (ScheduledRefresher) target;
                // scheduledTask is cleared before anything else; refresh runs only while state is
                // active.
                refresher.scheduledTask = null;
                if (refresher.state.isActive()) {
                    refresher.refresh();
                    return;
                }
                return;
                */

            case 24:
                // Library internals: built code never uses kind 24.
                throw new UnsupportedOperationException();
                /*
                Invalidations owner2 = (Invalidations) ((ShutdownPicker) target).subchannel;
                owner2.runPending();
                return;
                */

            case 25:
                // Library internals: built code never uses kind 25.
                throw new UnsupportedOperationException();
                /*
                RetryingCall retryingCall = (RetryingCall) target;
                // No ready notice is sent once the call is closed.
                if (!retryingCall.closed) {
                    retryingCall.streamListener.notifyReady();
                    return;
                }
                return;
                */

            case 26:
                // Library internals: built code never uses kind 26.
                throw new UnsupportedOperationException();
                /*
                SubstreamTask task = (SubstreamTask) target;
                RetryingCall owner3 = (RetryingCall) task.context.call;
                BufferState stateContainer = task.state;
                HeaderKey attemptKey = RetryingCall.ATTEMPT_KEY;
                owner3.drain(stateContainer);
                return;
                */

            case 27:
                // Library internals: built code never uses kind 27.
                throw new UnsupportedOperationException();
                /*
                PingScheduler ping = (PingScheduler) target;
                ping.firePing();
                return;
                */

            case 28:
                // Same sweep as kind 4, for Settings while isInForeground holds; dismiss tasks get
                // kind 13 and go to delayHandler.
                if (Settings.isInForeground) {
                    Settings settings = (Settings) target;
                    Set set3 = settings.pendingActions;
                    try {
                        Object systemService3 = settings.getSystemService("notification");
                        NotificationManager notificationManager3 = systemService3 instanceof NotificationManager ? (NotificationManager) systemService3 : null;
                        if (notificationManager3 != null) {
                            long currentTimeMillis3 = System.currentTimeMillis();
                            StatusBarNotification[] activeNotifications3 = notificationManager3.getActiveNotifications();
                            activeNotifications3.getClass();
                            int length4 = activeNotifications3.length;
                            while (i < length4) {
                                StatusBarNotification statusBarNotification3 = activeNotifications3[i];
                                statusBarNotification3.getClass();
                                if (!Settings.isCallNotification(statusBarNotification3) && Settings.isSettingsNotification(statusBarNotification3)) {
                                    long postTime3 = currentTimeMillis3 - statusBarNotification3.getPostTime();
                                    long age3 = postTime3 >= 0 ? postTime3 : 0L;
                                    if (age3 >= 4000) {
                                        if (statusBarNotification3.getTag() != null) {
                                            notificationManager3.cancel(statusBarNotification3.getTag(), statusBarNotification3.getId());
                                        } else {
                                            notificationManager3.cancel(statusBarNotification3.getId());
                                        }
                                        NotificationManagerCompat notificationHelper3 = NotificationManagerCompat.from(settings);
                                        notificationHelper3.cancel(statusBarNotification3.getId());
                                    } else {
                                        if (!set3.contains(statusBarNotification3.getId())) {
                                            int id3 = statusBarNotification3.getId();
                                            long delay3 = 4000 - age3;
                                            if (delay3 < 500) {
                                                delay3 = 500;
                                            }
                                            if (id3 != -1) {
                                                set3.add(id3);
                                                DismissNotificationTask runnable3 = new DismissNotificationTask(settings, id3, (byte) 13);
                                                settings.delayHandler.postDelayed(runnable3, delay3);
                                            }
                                        }

                                    }
                                }
                                i++;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    ((Settings) target).delayHandler.postDelayed(this, 1500L);
                    return;
                }
                return;

            default:
                // Every kind not listed above, 29 and up or negative, ends here. Same sweep as
                // kind 4, for Shop while isVisible holds; dismiss tasks get kind 14 and go to
                // uiHandler.
                if (Shop.isVisible) {
                    Shop shop = (Shop) target;
                    Set set4 = shop.pendingNotificationIds;
                    try {
                        Object systemService4 = shop.getSystemService("notification");
                        NotificationManager notificationManager4 = systemService4 instanceof NotificationManager ? (NotificationManager) systemService4 : null;
                        if (notificationManager4 != null) {
                            long currentTimeMillis4 = System.currentTimeMillis();
                            StatusBarNotification[] activeNotifications4 = notificationManager4.getActiveNotifications();
                            activeNotifications4.getClass();
                            int length5 = activeNotifications4.length;
                            while (i < length5) {
                                StatusBarNotification statusBarNotification4 = activeNotifications4[i];
                                statusBarNotification4.getClass();
                                if (!Shop.isCallNotification(statusBarNotification4) && shop.isShopNotification(statusBarNotification4)) {
                                    long postTime4 = currentTimeMillis4 - statusBarNotification4.getPostTime();
                                    long age4 = postTime4 >= 0 ? postTime4 : 0L;
                                    if (age4 >= 4000) {
                                        if (statusBarNotification4.getTag() != null) {
                                            notificationManager4.cancel(statusBarNotification4.getTag(), statusBarNotification4.getId());
                                        } else {
                                            notificationManager4.cancel(statusBarNotification4.getId());
                                        }
                                        NotificationManagerCompat notificationHelper4 = NotificationManagerCompat.from(shop);
                                        notificationHelper4.cancel(statusBarNotification4.getId());
                                    } else {
                                        if (!set4.contains(statusBarNotification4.getId())) {
                                            int id4 = statusBarNotification4.getId();
                                            long delay4 = 4000 - age4;
                                            if (delay4 < 500) {
                                                delay4 = 500;
                                            }
                                            if (id4 != -1) {
                                                set4.add(id4);
                                                DismissNotificationTask runnable4 = new DismissNotificationTask(shop, id4, (byte) 14);
                                                shop.uiHandler.postDelayed(runnable4, delay4);
                                            }
                                        }

                                    }
                                }
                                i++;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    ((Shop) target).uiHandler.postDelayed(this, 1500L);
                    return;
                }
                return;
        }
    }
}
