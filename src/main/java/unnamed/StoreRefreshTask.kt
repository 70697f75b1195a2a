package unnamed

import com.valdera.zero.model.FirebaseStores
import com.valdera.zero.view.Markets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches every store (server first, then Firestore) and hands the list to [onLoaded] on the main
 * thread.
 */
class StoreRefreshTask(val markets: Markets, val onLoaded: (List<FirebaseStores>) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stores = markets.shopModel.fetchAllStoresDualRead()
        withContext(Dispatchers.Main) {
            onLoaded(stores)
        }
    }
}
