package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.valdera.zero.view.Feeds;

/**
 * Cancels one notification when its time is up. Kind 4 is Feeds' five-minute dismissal, which also
 * forgets the id so a later sweep may schedule it again; kind 11 cancels through the given
 * NotificationManager; the other kinds cancel through the context they were given, or through the
 * context of the NotificationSender or NotificationHelper2 that posted it.
 */
public final class DismissNotificationTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final int notificationId;

    public DismissNotificationTask(Object target, int notificationId, byte kind) {
        this.kind = kind;
        this.target = target;
        this.notificationId = notificationId;
    }

    @Override
    public final void run() {
        int id = this.notificationId;
        try {
            switch (this.kind) {
                case 4: {
                    Feeds feeds = (Feeds) this.target;
                    NotificationManagerCompat.from(feeds).cancel(id);
                    feeds.handledNotificationIds.remove(id);
                    return;
                }
                case 11:
                    ((NotificationManager) this.target).cancel(id);
                    return;
                default:
                    if (this.target instanceof Context) {
                        NotificationManagerCompat.from((Context) this.target).cancel(id);
                    } else if (this.target instanceof NotificationSender) {
                        NotificationManagerCompat.from(((NotificationSender) this.target).context).cancel(id);
                    } else if (this.target instanceof NotificationHelper2) {
                        NotificationManagerCompat.from(((NotificationHelper2) this.target).context).cancel(id);
                    }
            }
        } catch (Exception e) {
            // A notification that is already gone needs nothing more.
        }
    }
}
