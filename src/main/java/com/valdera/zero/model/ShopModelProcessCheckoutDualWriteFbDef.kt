/*
 * Passes the order key, order data, store id, net revenue and purchased items to the Firestore
 * checkout call, returning its Result as is.
 */
package com.valdera.zero.model

suspend fun ShopModel.processCheckoutDualWriteFbDef(orderKey: String, orderData: Map<String, Any?>, storeId: String, netRevenue: Double, purchasedItems: List<FirebaseAisleItem>): Result<Any?> = firestoreRepo.processCheckoutFirestore(orderKey, orderData, storeId, netRevenue, purchasedItems)
