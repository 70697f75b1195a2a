package unnamed

import com.valdera.zero.view.Shop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Resets the shop withdrawal form and shows the new balance after two seconds.
 */
class ShopWithdrawalReset(
    private val shop: Shop,
    private val newBalance: Double
) : suspend (CoroutineScope) -> Unit {
    /** ShopWithdrawalCoroutine launches it as a coroutine block; the completion is not read. */
    constructor(shop: Shop, newBalance: Double, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(shop, newBalance)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // The field updates and the re-enabled confirm button all wait for the two-second delay.
        delay(2000)
        shop.shopOwnerCurrentBalance.text = "${shop.storeCurrency} $newBalance"
        shop.shopWithdrawalAmountText.text?.clear()
        shop.shopAccountNumberText.text?.clear()
        shop.shopWithdrawalConfirmButton.isEnabled = true
    }
}
