/*
 * Records a checkout in two stores at once: SQL receives a flat map of string fields, while
 * Firestore receives the raw order data plus the purchased items. Both writes start as async
 * children of the receiver scope and run concurrently, and the call reports success unless both
 * fail.
 */
package com.valdera.zero.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

suspend fun CoroutineScope.processCheckoutDualWrite(
    orderKey: String,
    storeId: String,
    orderData: Map<String, Any>,
    netRevenue: Double,
    model: ShopModel,
    purchasedItems: List<FirebaseAisleItem>
): Result<Any?> {
    // Missing keys become empty strings, so every payload value is a non-null String.
    val customerId: String = orderData["customerID"]?.toString() ?: ""
    val customerName: String = orderData["customerName"]?.toString() ?: ""
    val customerSurname: String = orderData["customerSurname"]?.toString() ?: ""
    val orderNumberStr: String = orderData["orderNumber"]?.toString() ?: ""
    // Without a stored date, the current epoch milliseconds are used.
    val purchaseDate: String = orderData["purchaseDate"]?.toString() ?: System.currentTimeMillis().toString()
    val sqlDataPayload: Map<String, String> = mapOf(
        "orderKey" to orderKey,
        "storeID" to storeId,
        "customerID" to customerId,
        "customerName" to customerName,
        "customerSurname" to customerSurname,
        "orderNumber" to orderNumberStr,
        "purchaseDate" to purchaseDate,
        "netRevenue" to netRevenue.toString(),
        "orderedItems" to model.gson.toJson(orderData["orderedItems"])
    )

    // TRACK 1 (SQL)
    val sqlSyncDeferred: Deferred<Result<Any?>> = async { model.processCheckoutDualWriteSqlDef(sqlDataPayload) }

    // TRACK 2 (Firestore)
    val firestoreSyncDeferred: Deferred<Result<Any?>> = async { model.processCheckoutDualWriteFbDef(orderKey, orderData, storeId, netRevenue, purchasedItems) }

    // Await tracks and check for total failure
    val sqlSuccess: Result<Any?> = sqlSyncDeferred.await()
    val firestoreSuccess: Result<Any?> = firestoreSyncDeferred.await()

    // A partial success still returns success; the failing track's error is dropped.
    if (sqlSuccess.isFailure && firestoreSuccess.isFailure) {
        return Result.failure(Exception("Checkout sync failed"))
    }

    // Track results are discarded.
    return Result.success(Unit)
}
