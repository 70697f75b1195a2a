package unnamed

import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Waits, while the Videos screen is logged out, for a login to be saved on the device (checked
 * every second); the screen is then rebuilt for that user.
 */
class LoginWaitTask(private val videos: Videos, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(1000L)
            videos.refreshLoginFromIntent(videos.intent)
            if (videos.currentLogin.isLoggedIn) {
                videos.recreate()
                return
            }
        }
    }
}
