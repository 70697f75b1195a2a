package unnamed

import com.valdera.zero.view.Markets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Started by Markets.onResume while logged out: checks the login log every second and, once a
 * logged-in record is there, takes it and rebuilds the screen. onPause cancels it.
 */
class LoginRefreshTask(val markets: Markets, val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            val latest = TypedHolder3(markets, 2.toByte()).getLatestLogin()
            if (latest != null && latest.isLoggedIn) {
                markets.loginData = latest
                markets.recreate()
                return
            }
            delay(1000L)
        }
    }
}
