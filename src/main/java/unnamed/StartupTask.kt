package unnamed

import com.valdera.zero.view.Markets
import kotlinx.coroutines.CoroutineScope

/**
 * Markets start-up: reads the app info once for the refunds link and the Paystack public key; an
 * empty key leaves the payment manager unconfigured.
 */
class StartupTask(val markets: Markets, val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val appInfo = markets.settingsModel.getAppInfo()
        markets.refundsUrl = appInfo.urlRefunds
        if (appInfo.paystackPk.length > 0) {
            markets.paymentManager?.configurePaystack(appInfo.paystackPk)
        }
    }
}
