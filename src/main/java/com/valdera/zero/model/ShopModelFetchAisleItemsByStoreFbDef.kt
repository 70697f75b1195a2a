/*
 * Fetches a store's aisle items from Firestore, with no timeout, unlike the Firestore delete.
 */
package com.valdera.zero.model

internal suspend inline fun ShopModel.fetchAisleItemsByStoreFbDef(storeId: String) : Result<Any?> =
    firestoreRepo.fetchAisleItemsByStore(storeId)
