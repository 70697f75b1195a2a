package unnamed

import com.valdera.zero.view.Shop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Started by Shop.onResume while logged out: checks the login log every second and, once a
 * logged-in record is there, takes it and rebuilds the screen. onPause cancels it.
 */
class SessionCheckCoroutine(private val shop: Shop, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            val latest = TypedHolder3(shop, 2.toByte()).getLatestLogin()
            if (latest != null && latest.isLoggedIn) {
                shop.loginData = latest
                shop.recreate()
                return
            }
            delay(1000L)
        }
    }
}
