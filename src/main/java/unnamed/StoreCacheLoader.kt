package unnamed

import com.valdera.zero.view.Markets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the stores Markets shows first (the dual read falls back to Firestore when the server
 * fails) and puts them in the store list on the main thread. [forceReload] marks an offline start.
 */
class StoreCacheLoader(val markets: Markets, val forceReload: Boolean, val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stores = markets.shopModel.fetchAllStoresDualRead()
        withContext(Dispatchers.Main) {
            MarketsCallback(markets, 9).invoke(stores)
        }
    }
}
