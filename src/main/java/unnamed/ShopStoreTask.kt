package unnamed

import com.valdera.zero.model.FirebaseStores
import com.valdera.zero.view.Shop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Shop screen's store coroutines, picked by kind: 26 saves the store, 27 loads the owner's
 * aisle items and 28 loads the owner's store. The outcome is shown by the screen's own
 * main-thread blocks (ShopStoreSaveContinuation, ShopStoreLoader).
 */
class ShopStoreTask(
    private val shop: Shop,
    private val store: FirebaseStores?,
    private val storeMap: Map<String, Any>,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    constructor(shop: Shop, kind: Byte) : this(shop, null, emptyMap(), kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            26 -> saveStore(store!!)
            27 -> loadAisleItems()
            else -> loadStore()
        }
    }

    private suspend fun saveStore(store: FirebaseStores) {
        val result = shop.shopModel.syncStoreDualWrite(store.storeID, storeMap)
        withContext(Dispatchers.Main, ShopStoreSaveContinuation(shop, result.javaValue(), null, 0) as suspend CoroutineScope.() -> Any?)
    }

    private suspend fun loadAisleItems() {
        val items = try {
            shop.shopModel.fetchAisleItemsDualRead(shop.loginData.id)
        } catch (e: Exception) {
            return
        }
        withContext(Dispatchers.Main) {
            shop.isleItems.clear()
            shop.isleItems.addAll(items)
            @Suppress("UNCHECKED_CAST")
            val shown = shop.shopNewItemAdapter.items as ArrayList<Any?>
            shown.clear()
            shown.addAll(items)
            shop.shopNewItemAdapter.notifyDataChanged()
        }
    }

    private suspend fun loadStore() {
        // Offline, only the offline notice is shown.
        if (!shop.loginRepositoryLocal.isNetworkAvailable()) {
            withContext(Dispatchers.Main, ShopStoreLoader(shop, null, null, 1) as suspend CoroutineScope.() -> Any?)
            return
        }
        withContext(Dispatchers.Main, ShopStoreLoader(null, shop, null) as suspend CoroutineScope.() -> Any?)
        val found = try {
            shop.shopModel.fetchStoreDualRead(shop.loginData.id)
        } catch (e: Exception) {
            null
        }
        withContext(Dispatchers.Main) { shop.hideLoading() }
        if (found != null) {
            withContext(Dispatchers.Main, ShopStoreLoader(shop, found, null, 0) as suspend CoroutineScope.() -> Any?)
        }
    }
}

/**
 * The value a Result stands for on the JVM, as the Java coroutine blocks test it: the success
 * value, or the Result.Failure object (made through ResultKt.createFailure).
 */
internal fun Result<*>.javaValue(): Any? =
    exceptionOrNull()?.let { Class.forName("kotlin.ResultKt").getMethod("createFailure", Throwable::class.java).invoke(null, it) }
        ?: getOrNull()
