/*
 * Self-rescheduling runnable for the User screen with two modes. Mode 0 runs while User.isActive:
 * every 1500 ms it scans active notifications, removes chat notifications that are at least 4000
 * ms old and schedules a dismissal for younger ones. Any other mode runs while recording: every
 * 500 ms it refreshes a timer hint on the typing field and periodically updates the recording
 * status. Each mode ends its loop by not reposting once its flag is false. Mode 0 reposts on
 * refreshHandler, the other mode on conversationHandler.
 */
package unnamed;

import android.app.NotificationManager;
import android.service.notification.StatusBarNotification;
import android.widget.TextView;

import com.valdera.zero.view.User;

import java.util.Arrays;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.NotificationManagerCompat;

public final class PeriodicTask implements Runnable {
    public final byte mode;
    public final User screen;

    public PeriodicTask(User user, byte mode) {
        this.mode = mode;
        this.screen = user;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int index = 0;
        byte mode = this.mode;
        User user = this.screen;

        switch (mode) {
            case 0:
                boolean isVisible = User.isActive;
                if (User.isActive) {
                    try {
                        Object systemService = user.getSystemService("notification");
                        NotificationManager notificationManager = null;
                        // A service of any other type is treated like a missing manager, and the
                        // scan is skipped.
                        NotificationManager manager = systemService instanceof NotificationManager ? (NotificationManager) systemService : notificationManager;
                        if (manager != null) {
                            long currentTime = System.currentTimeMillis();
                            StatusBarNotification[] statusBarNotifications = manager.getActiveNotifications();
                            statusBarNotifications.getClass();
                            int length = statusBarNotifications.length;

                            while (index < length) {
                                StatusBarNotification sbn = statusBarNotifications[index];
                                sbn.getClass();
                                StatusBarNotification sbNotification = sbn;
                                index++;
                                // Call notifications are left alone even when they also count as
                                // chat notifications.
                                if (!User.isCallNotification(sbNotification) && user.isChatNotification(sbNotification)) {
                                    long elapsed = currentTime - sbNotification.getPostTime();
                                    // A post time later than now would give a negative age, so the
                                    // age is clamped to zero and the notification counts as brand
                                    // new.
                                    if (elapsed < 0L) {
                                        elapsed = 0L;
                                    }

                                    // Old notifications are cancelled through both the platform
                                    // manager, by tag and id when tagged, and
                                    // NotificationManagerCompat by id.
                                    if (elapsed >= 4000L) {
                                        if (sbNotification.getTag() != null) {
                                            manager.cancel(sbNotification.getTag(), sbNotification.getId());
                                        } else {
                                            manager.cancel(sbNotification.getId());
                                        }

                                        NotificationManagerCompat.from(user).cancel(sbNotification.getId());
                                    } else if (!user.pendingIds.contains(sbNotification.getId())) {
                                        int id = sbNotification.getId();
                                        long remainingTime = 4000L - elapsed;
                                        if (remainingTime < 500L) {
                                            remainingTime = 500L;
                                        }

                                        // An id of -1 is never tracked or scheduled.
                                        if (id != -1) {
                                            user.pendingIds.add(id);
                                            user.refreshHandler.postDelayed(new DismissNotificationTask(user, id, (byte) 17), remainingTime);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }

                    // The repost sits outside the try, so a failed scan still keeps the 1500 ms
                    // polling going while the screen is active.
                    user.refreshHandler.postDelayed(this, 1500L);
                }

                return;

            default:
                if (user.isRecording2) {
                    long duration = System.currentTimeMillis() - user.recordingStartTime;
                    // A start time later than now is clamped to zero, so the timer never shows a
                    // negative value.
                    if (duration < 0L) {
                        duration = 0L;
                    }

                    // Example: 125400 ms elapsed gives 125 seconds, which shows as 02:05.
                    long seconds = duration / 1000;
                    long minutes = seconds / 60;
                    long remainingSeconds = seconds % 60;
                    TextView typingInput = user.keyboardTypingEditText;
                    if (typingInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingEditText");
                        throw null;
                    }

                    typingInput.setHint(String.format(Locale.getDefault(),
                            "\ud83d\udd34 Recording %02d:%02d... (Tap X to cancel)",
                            Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(remainingSeconds)}, 2)));
                    // This is true during the first 550 ms of each 2000 ms cycle. With ticks 500
                    // ms apart, it fires on one or two ticks per cycle depending on their offset.
                    if (duration % 2000L < 550L) {
                        user.updateRecordingStatus(true);
                    }

                    // The repost only happens while isRecording2 holds, so clearing that flag
                    // stops the loop on the next tick.
                    user.conversationHandler.postDelayed(this, 500L);
                }

        }
    }
}
