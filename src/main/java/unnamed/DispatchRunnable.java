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

            case 1:
                // Library internals: built code never uses kind 1.
                throw new UnsupportedOperationException();

            case 2:
                // Library internals: built code never uses kind 2.
                throw new UnsupportedOperationException();

            case 3:
                // Library internals: built code never uses kind 3.
                throw new UnsupportedOperationException();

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

            case 6:
                // Library internals: built code never uses kind 6.
                throw new UnsupportedOperationException();

            case 7:
                // Library internals: built code never uses kind 7.
                throw new UnsupportedOperationException();

            case 8:
                // Library internals: built code never uses kind 8.
                throw new UnsupportedOperationException();

            case 9:
                // Library internals: built code never uses kind 9.
                throw new UnsupportedOperationException();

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

            case 13:
                // Library internals: built code never uses kind 13.
                throw new UnsupportedOperationException();

            case 14:
                // Library internals: built code never uses kind 14.
                throw new UnsupportedOperationException();

            case 15:
                // Library internals: built code never uses kind 15.
                throw new UnsupportedOperationException();

            case 16:
                // Library internals: built code never uses kind 16.
                throw new UnsupportedOperationException();

            case 17:
                // Library internals: built code never uses kind 17.
                throw new UnsupportedOperationException();

            case 18:
                // Library internals: built code never uses kind 18.
                throw new UnsupportedOperationException();

            case 19:
                // Library internals: built code never uses kind 19.
                throw new UnsupportedOperationException();

            case 20:
                // Same sweep as kind 4, for Markets while isActive holds; dismiss tasks get kind 8
                // and go to handler.
                if (Markets.isActive) {
                    Markets markets = (Markets) target;
                    Set set2 = markets.pendingNotificationIds;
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
                                                markets.handler.postDelayed(runnable2, delay2);
                                            }
                                        }

                                    }
                                }
                                i++;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    ((Markets) target).handler.postDelayed(this, 1500L);
                    return;
                }
                return;

            case 21:
                // Library internals: built code never uses kind 21.
                throw new UnsupportedOperationException();

            case 22:
                // Library internals: built code never uses kind 22.
                throw new UnsupportedOperationException();

            case 23:
                // Library internals: built code never uses kind 23.
                throw new UnsupportedOperationException();

            case 24:
                // Library internals: built code never uses kind 24.
                throw new UnsupportedOperationException();

            case 25:
                // Library internals: built code never uses kind 25.
                throw new UnsupportedOperationException();

            case 26:
                // Library internals: built code never uses kind 26.
                throw new UnsupportedOperationException();

            case 27:
                // Library internals: built code never uses kind 27.
                throw new UnsupportedOperationException();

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
