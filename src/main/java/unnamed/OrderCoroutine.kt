package unnamed

import com.valdera.zero.view.User
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A paid account upgrade (kind 0): the order with its customer data is stored under its order key
 * in Firestore and on the SQL server.
 */
class OrderCoroutine(
    private val user: User,
    private val orderKey: String,
    private val orderData: Map<String, Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 0) {
            user.userModel.syncAccountUpgradeDualWrite(orderKey, orderData)
        }
    }
}
