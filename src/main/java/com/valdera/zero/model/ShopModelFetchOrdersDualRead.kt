package com.valdera.zero.model

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

suspend fun ShopModel.fetchOrdersDualRead(storeId: String): List<JSONObject> = coroutineScope {
    // Blank ids skip both queries.
    if (storeId.isBlank()) return@coroutineScope emptyList()

    val sqlDef = async { sqlRepo.fetchOrders(storeId) }
    val fbDef = async { firestoreRepo.fetchOrdersByStore(storeId) }

    // A failed fetch counts as no orders, so the other source's orders still come back.
    val sqlItems = sqlDef.await().getOrNull() ?: emptyList()
    val firestoreItems = fbDef.await().getOrNull() ?: emptyList()

    // Firestore entries come first so they are kept when an order key exists in both sources
    val combined = (firestoreItems + sqlItems)
        .distinctBy { it.orderKey }
        .sortedByDescending { it.purchaseDate }
        .map { dtoToJsonObject(it) }

    combined
}
