package unnamed

import com.valdera.zero.model.FirebaseWithdrawal
import com.valdera.zero.model.processWithdrawalDualWrite
import com.valdera.zero.view.Shop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The Shop screen's withdraw button (ShopClickListener action 8): the withdrawal is written to the
 * SQL server and to Firestore at once (processWithdrawalDualWrite), and its outcome, the store's
 * revenue after the withdrawal or the failure, is shown on the main thread by
 * ShopWithdrawalCoroutine. [availableBalance] is the revenue left once this amount is taken, and
 * [amount], [accountNumber], [bankName] and [holderName] are the form's texts for the receipt. The
 * continuation slot is the completion the launcher may hand over and is not read.
 */
class WithdrawCoroutine(
    private val shop: Shop,
    private val withdrawal: FirebaseWithdrawal,
    private val availableBalance: Double,
    private val amount: String,
    private val accountNumber: String,
    private val bankName: String,
    private val holderName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The Firestore track takes the store's balance before the withdrawal and subtracts the
        // withdrawal's own amount from it.
        val result = withContext(Dispatchers.IO) {
            processWithdrawalDualWrite(withdrawal, shop.currentStoreId, shop.shopModel, withdrawal.storeRevenueBefore)
        }
        withContext(
            Dispatchers.Main,
            ShopWithdrawalCoroutine(shop, result.javaValue(), availableBalance, amount, accountNumber, bankName, holderName, null)
                as suspend CoroutineScope.() -> Any?
        )
    }
}
