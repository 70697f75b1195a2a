/*
 * ShopModel is a view model that keeps shop data in two back ends at once, a SQL repository and a
 * Firestore repository. Most write methods start both operations concurrently and wait for both.
 * They report success when either side succeeds, except checkout, which returns the Firestore
 * result when it succeeded and the SQL result otherwise. Read methods fetch from both sides
 * concurrently, treat a failed side as empty, and merge the lists with duplicates removed by ID.
 * Live order updates come only from Firestore, and order fetching and media upload are handed to
 * package-level functions of the same names.
 */
package com.valdera.zero.model

import com.valdera.zero.model.fetchOrdersDualRead as fetchOrdersDualReadPiece
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.google.firebase.firestore.ListenerRegistration
import com.google.gson.Gson
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.data.StoreOrderDto
import java.io.File
import java.util.UUID
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

class ShopModel(application: Application) : AndroidViewModel(application) {

    internal val sqlRepo = SqlUserRepository()
    internal val firestoreRepo = FirestoreUserRepository()
    /**
     * Used only to turn item.itemImages into JSON text for the SQL map, since the SQL side takes
     * flat string values.
     */
    internal val gson = Gson()

    suspend fun syncAisleItemDualWrite(item: FirebaseAisleItem): Result<Unit> = coroutineScope {
        // The SQL side takes a flat map with numbers and booleans converted by toString. Firestore
        // receives the item object unchanged.
        val sqlMap = mapOf(
            "itemID" to item.itemID,
            "storeID" to item.storeID,
            "storeOwnerID" to item.storeOwnerID,
            "storeIsle" to item.storeIsle,
            "itemImages" to gson.toJson(item.itemImages),
            "itemImageGif" to item.itemImageGif,
            "itemDescription" to item.itemDescription,
            "itemName" to item.itemName,
            "itemSize" to item.itemSize,
            "unitOfMeasure" to item.unitOfMeasure,
            "itemCurrencySymbol" to item.itemCurrencySymbol,
            "commission" to item.commission.toString(),
            "itemPrice" to item.itemPrice,
            "amountPurchased" to item.amountPurchased.toString(),
            "availableStock" to item.availableStock.toString(),
            "storeOwnerNotified" to item.storeOwnerNotified.toString(),
            "isItemChecked" to item.isItemChecked.toString(),
            "itemCategoryGender" to item.itemCategoryGender,
            "itemCategoryAge" to item.itemCategoryAge,
            "timestamp" to item.timestamp.toString()
        )

        val fbDef = async {
            // Only the Firestore write is capped, at 5000 ms. The SQL write has no limit, so the
            // await on it can still hold the method for as long as SQL takes.
            withTimeoutOrNull(5000.milliseconds) {
                firestoreRepo.syncAisleItem(item.itemID, item)
            }
        }
        val sqlDef = async {
            sqlRepo.syncAisleItem(sqlMap)
        }

        // coroutineScope would wait for both children anyway. If either async throws instead of
        // returning a failed Result, the scope cancels the other one and rethrows.
        val fbResult = fbDef.await()
        val sqlResult = sqlDef.await()

        // Succeeds when at least one of the two writes went through; a timed-out Firestore write counts as failed
        if (fbResult != null && fbResult.isSuccess || sqlResult.isSuccess) {
            Result.success(Unit)
        } else {
            Result.failure(Exception("Failed to sync item to both databases"))
        }
    }

    suspend fun submitStoreRatingDualWrite(
        storeId: String,
        userId: String,
        rating: Double,
        comment: String
    ): Result<Unit> = coroutineScope {
        // One comment ID is generated before both writes so that SQL and Firestore store the same
        // rating under the same key.
        val commentId = UUID.randomUUID().toString()
        
        val sqlMap = mapOf(
            "storeID" to storeId,
            "userID" to userId,
            "rating" to rating.toString(),
            "commentID" to commentId,
            "comment" to comment
        )

        val sqlDef = async {
            sqlRepo.rateStore(sqlMap)
        }

        val fbDef = async {
            firestoreRepo.rateStoreFirestore(storeId, userId, rating, commentId, comment)
        }

        val sqlResult = sqlDef.await()
        val fbResult = fbDef.await()

        if (sqlResult.isSuccess || fbResult.isSuccess) {
            Result.success(Unit)
        } else {
            Result.failure(Exception("Failed to submit rating"))
        }
    }

    /**
     * Copies eight order fields of the DTO into an org.json object, using the property names as
     * keys.
     */
    internal fun dtoToJsonObject(dto: StoreOrderDto): JSONObject {
        return JSONObject().apply {
            put("orderKey", dto.orderKey)
            put("storeID", dto.storeID)
            put("orderNumber", dto.orderNumber)
            put("customerID", dto.customerID)
            put("customerName", dto.customerName)
            put("customerSurname", dto.customerSurname)
            put("purchaseDate", dto.purchaseDate)
            put("orderedItemsString", dto.orderedItemsString)
        }
    }

    // Succeeds when at least one of the two databases accepted the delete.
    suspend fun deleteAisleItemDualWrite(itemId: String): Result<Unit> = withContext(Dispatchers.IO) {
        // The Firestore delete result is nullable, as the ?. on it shows, and a null result counts
        // as a failed delete.
        val firebaseResult = async { firestoreRepo.deleteAisleItem(itemId) }
        val sqlResult = async { sqlRepo.deleteAisleItem(itemId) }
        val fbRes = firebaseResult.await()
        val sqlRes = sqlResult.await()
        if (fbRes?.isSuccess == true || sqlRes.isSuccess) Result.success(Unit) else Result.failure(Exception("Failed to delete item"))
    }

    /**
     * Firestore items come first in the sum, so distinctBy keeps the Firestore copy of an ID found
     * on both sides. For example, Firestore [A, B] and SQL [B', C] give [A, B, C], which is then
     * sorted by itemID descending to [C, B, A].
     */
    suspend fun fetchAisleItemsDualRead(ownerId: String): List<FirebaseAisleItem> = withContext(Dispatchers.IO) {
        val sqlDeferred = async { sqlRepo.fetchAisleItems(ownerId) }
        val fbDeferred = async { firestoreRepo.fetchAisleItemsByOwner(ownerId) }

        // A failed fetch becomes an empty list, so one side being down still returns the other
        // side's items.
        val sqlData = sqlDeferred.await().getOrDefault(emptyList())
        val firebaseData = fbDeferred.await().getOrDefault(emptyList())

        val combinedList = (firebaseData + sqlData).distinctBy { it.itemID }
        combinedList.sortedByDescending { it.itemID }
    }

    suspend fun fetchAisleItemsByStoreDualRead(storeId: String): List<FirebaseAisleItem> = withContext(Dispatchers.IO) {
        val sqlDeferred = async { sqlRepo.fetchAisleItemsByStore(storeId) }
        val fbDeferred = async { firestoreRepo.fetchAisleItemsByStore(storeId) }

        val sqlData = sqlDeferred.await().getOrDefault(emptyList())
        val firebaseData = fbDeferred.await().getOrDefault(emptyList())

        val combinedList = (firebaseData + sqlData).distinctBy { it.itemID }
        // The same merge as fetchAisleItemsDualRead, but sorted ascending by itemID instead of
        // descending.
        combinedList.sortedBy { it.itemID }
    }

    // Prefers the SQL copy; falls back to Firestore when it has no usable store ID.
    suspend fun fetchStoreDualRead(ownerId: String): FirebaseStores? = withContext(Dispatchers.IO) {
        val sqlDeferred = async { sqlRepo.fetchStore(ownerId) }
        val fbDeferred = async { firestoreRepo.fetchStoreByOwner(ownerId) }

        val sqlStore = sqlDeferred.await().getOrNull()
        // A blank storeID counts as no store. The Firestore fetch is already running, so the
        // fallback adds no extra round trip. Returning early still waits for that fetch, because
        // withContext finishes only after its children do.
        if (sqlStore != null && sqlStore.storeID.isNotBlank()) return@withContext sqlStore

        fbDeferred.await().getOrNull()
    }

    suspend fun processWithdrawalDualWrite(ownerId: String, amount: Double, withdrawal: FirebaseWithdrawal): Result<Unit> = withContext(Dispatchers.IO) {
        val sqlOp = async { sqlRepo.processWithdrawal(ownerId, amount, withdrawal, transactionKey = "").isSuccess }
        val fbOp = async { firestoreRepo.processWithdrawalTransaction(ownerId, amount, withdrawal).isSuccess }
        // The || short-circuits: if SQL succeeded, fbOp is not awaited here, but withContext still
        // lets it finish before the method returns.
        if (sqlOp.await() || fbOp.await()) Result.success(Unit) else Result.failure(Exception("Withdrawal failed"))
    }

    suspend fun fetchAllStoresDualRead(): List<FirebaseStores> = withContext(Dispatchers.IO) {
        val sqlDeferred = async { sqlRepo.fetchAllStores() }
        val fbDeferred = async { firestoreRepo.fetchAllStores() }

        // Stores appear in Firestore order followed by SQL-only stores. On a shared storeID the
        // Firestore copy wins, and nothing is sorted.
        val sqlStores = sqlDeferred.await().getOrDefault(emptyList())
        val firebaseStores = fbDeferred.await().getOrDefault(emptyList())

        (firebaseStores + sqlStores).distinctBy { it.storeID }
    }

    suspend fun syncStoreDualWrite(storeId: String, storeMap: Map<String, Any>): Result<Unit> = withContext(Dispatchers.IO) {
        val fbDeferred = async { firestoreRepo.syncStore(storeId, storeMap) }
        val sqlDeferred = async { sqlRepo.syncStore(storeMap) }
        val fbRes = fbDeferred.await()
        val sqlRes = sqlDeferred.await()
        // As in the delete, a null Firestore result counts as failure, and either side succeeding
        // is enough.
        if (fbRes?.isSuccess == true || sqlRes.isSuccess) Result.success(Unit) else Result.failure(Exception("Failed to sync store to both databases"))
    }

    // The store's orders as ShopModelFetchOrdersDualRead.kt reads them: one copy per order key, newest first.
    suspend fun fetchOrdersDualRead(ownerId: String): List<JSONObject> = fetchOrdersDualReadPiece(ownerId)

    /**
     * Only Firestore is observed. The caller owns the returned registration and must call remove
     * on it to stop receiving callbacks.
     */
    fun observeNewOrders(storeId: String, onNewOrder: (FirebaseOrder) -> Unit): ListenerRegistration {
        return firestoreRepo.observeStoreOrders(storeId, onNewOrder)
    }

    /**
     * position selects the item inside the order, and both sides get the same checked flag.
     */
    suspend fun updateOrderCheckedDualWrite(orderKey: String, position: Int, isChecked: Boolean): Result<Unit> = withContext(Dispatchers.IO) {
        val sqlResult = async { sqlRepo.updateOrderChecked(orderKey, position, isChecked) }
        val fbResult = async { firestoreRepo.updateOrderItemChecked(orderKey, position, isChecked) }
        val sqlSuccess = sqlResult.await()
        val fbSuccess = fbResult.await()
        if (sqlSuccess.isSuccess || fbSuccess.isSuccess) Result.success(Unit) else Result.failure(Exception("Failed to update order status"))
    }

    suspend fun processCheckoutDualWrite(userKey: String, orderMap: Map<String, Any>, transactionKey: String, price: Double, purchasedItems: List<FirebaseAisleItem>): Result<Unit> = withContext(Dispatchers.IO) {
        val sqlResult = async { sqlRepo.processCheckout(userKey, transactionKey, orderMap, price, purchasedItems) }
        val fbResult = async { firestoreRepo.processCheckoutFirestore(userKey, orderMap, transactionKey, price, purchasedItems) }
        val sqlRes = sqlResult.await()
        val fbRes = fbResult.await()
        // Firestore wins when it succeeded. Otherwise the SQL result is returned as it is, so a
        // checkout that only SQL accepted still reports success, and the error returned is SQL's
        // when both fail.
        if (fbRes.isSuccess) fbRes else sqlRes
    }

    /**
     * Unlike the other methods, these steps run one after another. Firestore is asked first, and a
     * non-blank saved value is returned at once.
     */
    suspend fun resolveTownCoordinatesDual(selectedTown: String, localMap: Map<String, String>): String? = withContext(Dispatchers.IO) {
        val fbSaved = firestoreRepo.fetchTownCoordinates(selectedTown).getOrNull()
        if (!fbSaved.isNullOrBlank()) return@withContext fbSaved

        val newCoordsJson = localMap[selectedTown]
        // A value found only in localMap is written to Firestore so that later calls take the
        // first branch. The save's result is ignored, and the local value is returned either way.
        if (!newCoordsJson.isNullOrBlank()) {
            firestoreRepo.saveTownCoordinates(selectedTown, newCoordsJson)
            return@withContext newCoordsJson
        }
        // Neither Firestore nor localMap had a non-blank entry for the town.
        null
    }

    /**
     * The inner call passes (String, String, File), which does not match this method's (String,
     * File, String). Overload resolution therefore picks the other uploadShopMediaDual rather than
     * recursing into this one.
     */
    suspend fun uploadShopMediaDual(ownerId: String, file: File, fileExt: String): Result<String> = withContext(Dispatchers.IO) {
        // The upload of UploadShopMediaDual.kt: fileExt is its media type and ownerId its media id.
        uploadShopMediaDual(fileExt, ownerId, file)
    }
}
