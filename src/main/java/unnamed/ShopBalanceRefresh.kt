package unnamed

import com.valdera.zero.view.Shop
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Launched by ShopWithdrawalCoroutine once a withdrawal went through: the owner's balance on the
 * Shop screen shows the store's revenue after the withdrawal at once, as the store load shows it
 * ("<currency> <revenue>"). ShopWithdrawalReset shows it again when it resets the form.
 */
class ShopBalanceRefresh(
    private val shop: Shop,
    private val newBalance: Double,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        shop.shopOwnerCurrentBalance.text = "${shop.storeCurrency} $newBalance"
    }
}
