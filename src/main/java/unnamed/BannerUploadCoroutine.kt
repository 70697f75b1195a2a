package unnamed

import android.net.Uri
import android.view.View
import android.widget.Toast
import com.valdera.zero.view.Publications
import com.valdera.zero.view.Shop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.util.LinkedHashMap
import androidx.room.RoomDatabase
import androidx.room.Transactor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

suspend fun publishWithBanner(publications: Publications, campaignId: String, job: LinkedHashMap<String, String>, currentJobQuery: Boolean, jType: String)  {
    // An empty URI means no new banner, so the banner field falls back to editingJobType, or an
    // empty string when that is null.
    if (publications.jobBannerUri == Uri.EMPTY) {
        job.put("campaign_banner", publications.editingJobType ?: "")
        publications.publishJob(campaignId, job, currentJobQuery, jType)
        return
    }
    // The timestamp gives each banner copy a separate name in cacheDir.
    val tempFile = File(publications.cacheDir, "job_banner_" + System.currentTimeMillis() + ".jpg")
    publications.contentResolver.openInputStream(publications.jobBannerUri)?.use { input ->
        FileOutputStream(tempFile).use { output ->
            input.copyTo(output)
        }
    }
    val bannerUrl = try {
        publications.publicationsModel.uploadJobBanner(campaignId, tempFile)
    } finally {
        tempFile.delete()
    }
    when {
        // On upload failure the job is not published and only the progress bar is hidden.
        bannerUrl.isFailure -> {
            publications.loadingProgressbar.visibility = View.GONE
            Toast.makeText(publications, "Failed to upload new banner", Toast.LENGTH_SHORT).show()
        }
        else -> {
            job["campaign_banner"] = bannerUrl.getOrNull() ?: ""
            publications.publishJob(campaignId, job, currentJobQuery, jType)
        }
    }
}

private suspend fun loadShopOrders(shop: Shop, uid: String, forceRefresh: Boolean)  {
        val orders = shop.orderItemsList
        val repository = shop.vendorOrdersRepository
        val localOrders = withContext(Dispatchers.IO) {
            repository.fetchOrders(uid)
        }
        // Cached orders are shown first and reset the index to zero; an empty cache leaves the
        // current list untouched.
        if (localOrders.isNotEmpty()) {
            processOrders(shop, localOrders)
            orders.clear()
            orders.addAll(localOrders)
            shop.currentOrderIndex = 0
            withContext(Dispatchers.Main) {
                shop.showOrders()
            }
        }
        // Offline, the loading state is never shown and only the cached orders are displayed.
        if (!shop.networkMonitor.isNetworkAvailable()) {
            withContext(Dispatchers.Main) {
                shop.showOfflineOrders(localOrders)
            }
            return
        }
        withContext(Dispatchers.Main) {
            shop.showOrdersLoading()
        }
        try {
            val remoteOrders = shop.shopModel.fetchOrdersDualRead(uid)
            if (remoteOrders.isNotEmpty()) {
                processOrders(shop, remoteOrders)
            }
            withContext(Dispatchers.Main) {
                shop.showRemoteOrders(remoteOrders, localOrders, forceRefresh, uid)
            }
        } finally {
            // The information card is dismissed once loading ends, whether it succeeded or not.
            if (shop.shopOrdersInformationCard.visibility == View.VISIBLE) {
                withContext(Dispatchers.Main) {
                    shop.hideOrdersInformationCard()
                }
            }
        }
}

private suspend fun resolveOrdersAndTransaction(forceRefresh: Boolean, database: RoomDatabase, executeUpdate: (Any?) -> Any?, connection: Transactor): Any?  {
/*
    // Without forceRefresh the update runs directly, with no transaction or tracker calls.
    if (!forceRefresh) {
        return executeUpdate((connection as ut4).c())
    }
    val type = y76.IMMEDIATE
    // Outside an open transaction the invalidation tracker is synced before and refreshed after.
    if (!connection.b()) {
        database.invalidationTracker.a()
    }
    val result = connection.d(type) { executeUpdate(it) }
    if (!connection.b()) {
        val tracker = database.invalidationTracker
        tracker.c.c(tracker.f, tracker.g)
    }
    return result
*/
    throw UnsupportedOperationException() // Room (DBUtil transaction) internals, not on the class path; nothing calls this function
}

/**
 * Loads the orders of the Shop screen's store: the cached orders first, then, when online, the
 * remote ones. ShopResultHandler2 launches it when the orders are opened.
 */
class BannerUploadCoroutine(
    private val shop: Shop,
    private val uid: String,
    private val forceRefresh: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadShopOrders(shop, uid, forceRefresh)
}

/**
 * Counts every listed order as announced, so the new-orders listener and the push service do not
 * announce an order that is already on the list.
 */
private fun processOrders(shop: Shop, orders: List<JSONObject>) {
    for (order in orders) {
        DurationConverter.markHandled(shop, order.optString("orderNumber"), order.optString("orderKey"))
    }
}
