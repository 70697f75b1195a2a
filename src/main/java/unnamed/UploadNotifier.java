package unnamed;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Posts one upload notification under the fixed id 2001, so each call replaces the one before
 * it (the same channel and id as com.valdera.zero.utils.UploadingProgressNotification). Without
 * the notification permission on Android 13 and later, nothing is posted.
 */
public final class UploadNotifier {
    public final Context context;
    public final NotificationManagerCompat notificationManager;
    public NotificationCompat.Builder builder;

    public UploadNotifier(Context context) {
        this.context = context;
        this.notificationManager = NotificationManagerCompat.from(context);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("upload_progress_channel", "Upload Progress", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Shows upload progress");
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    private boolean cannotPost() {
        return Build.VERSION.SDK_INT >= 33
                && ActivityCompat.checkSelfPermission(this.context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED;
    }

    /** Starts a new upload notification with an indeterminate bar. */
    public final void start(String title, String message) {
        if (cannotPost()) {
            return;
        }
        this.builder = new NotificationCompat.Builder(this.context, "upload_progress_channel")
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOnlyAlertOnce(true)
                .setProgress(100, 0, true)
                .setAutoCancel(true);
        this.notificationManager.notify(2001, this.builder.build());
    }

    public final void showProgress(String title, String message) {
        start(title, message);
    }

    /** Moves the bar to progress (of 100) with a new message; does nothing before start. */
    public final void update(int progress, String message) {
        if (cannotPost() || this.builder == null) {
            return;
        }
        this.builder.setContentText(message).setProgress(100, progress, false);
        this.notificationManager.notify(2001, this.builder.build());
    }

    public final void updateProgress(int progress, String message) {
        update(progress, message);
    }

    /** Replaces the bar with the final message; does nothing before start. */
    public final void showCompleted(String message) {
        if (cannotPost() || this.builder == null) {
            return;
        }
        this.builder.setContentText(message)
                .setProgress(0, 0, false)
                .setSmallIcon(android.R.drawable.stat_sys_upload_done)
                .setAutoCancel(true);
        this.notificationManager.notify(2001, this.builder.build());
    }
}
