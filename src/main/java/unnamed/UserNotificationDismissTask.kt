package unnamed

import androidx.core.app.NotificationManagerCompat
import com.valdera.zero.view.User

/**
 * Posted 4 s after the User screen shows a new-message notification (LambdaWrapper kind 25): the
 * id leaves User.notificationIds and the notification is cancelled. kind is the caller's tag (17)
 * and selects nothing.
 */
class UserNotificationDismissTask(
    private val user: User,
    private val notificationId: Int,
    private val kind: Byte
) : Runnable {
    override fun run() {
        user.notificationIds.remove(notificationId as Any)
        NotificationManagerCompat.from(user).cancel(notificationId)
    }
}
