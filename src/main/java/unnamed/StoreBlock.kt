package unnamed

import com.valdera.zero.view.Shop
import kotlinx.coroutines.CoroutineScope

/**
 * The main-thread step of Shop's store-id lookup (CoroutineTask4 kind 16): hands the store id,
 * now set on the screen, to the waiting callback. Kind 0 follows a hit in the local vendor cache,
 * kind 1 the remote fallback.
 */
class StoreBlock(
    private val target: (String) -> Any?,
    private val shop: Shop,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        target(shop.storeId)
    }
}
