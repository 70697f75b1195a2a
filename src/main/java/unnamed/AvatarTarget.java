/*
 * Keeps every field of a chat notification beside a Coil image load, so the whole notification can
 * be rebuilt once the sender's avatar arrives. Only onSuccess is overridden, so Coil's start and
 * error callbacks keep their default empty bodies.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableKt;

import coil.target.Target;

/**
 * Receives the sender's profile image of a chat notification and posts the notification again
 * under the same id with the image as its large icon. A failed load leaves the default avatar.
 */
public final class AvatarTarget implements Target {
    public final String receiverId;
    public final Long timeoutMs;
    public final NotificationHelper2 helper;
    public final int smallIconRes;
    public final int notificationId;
    public final String conversationId;
    public final String authorId;
    public final String authorName;
    public final String authorSurname;
    public final String authorHandler;
    public final String receiverName;
    public final String receiverSurname;
    public final String receiverHandler;
    public final String messageBody;

    public AvatarTarget(String receiverId, Long timeoutMs, NotificationHelper2 helper, int smallIconRes,
                        int notificationId, String conversationId, String authorId, String authorName,
                        String authorSurname, String authorHandler, String receiverName,
                        String receiverSurname, String receiverHandler, String messageBody) {
        this.receiverId = receiverId;
        this.timeoutMs = timeoutMs;
        this.helper = helper;
        this.smallIconRes = smallIconRes;
        this.notificationId = notificationId;
        this.conversationId = conversationId;
        this.authorId = authorId;
        this.authorName = authorName;
        this.authorSurname = authorSurname;
        this.authorHandler = authorHandler;
        this.receiverName = receiverName;
        this.receiverSurname = receiverSurname;
        this.receiverHandler = receiverHandler;
        this.messageBody = messageBody;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        // A BitmapDrawable hands over its own bitmap; any other drawable is drawn into a new
        // bitmap at its intrinsic width and height.
        Bitmap avatar = drawable instanceof BitmapDrawable
                ? ((BitmapDrawable) drawable).getBitmap()
                : DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
        // The order differs from the constructor's: receiverId comes after the author fields here,
        // and timeoutMs goes last.
        helper.showNotification(avatar, smallIconRes, notificationId, conversationId, authorId, authorName,
                authorSurname, authorHandler, receiverId, receiverName, receiverSurname, receiverHandler,
                messageBody, timeoutMs);
    }
}
