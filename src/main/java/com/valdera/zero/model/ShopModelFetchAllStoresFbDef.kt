/*
 * Loads every store through the Firestore repository and returns its Result directly, with no
 * timeout.
 */
package com.valdera.zero.model

internal suspend inline fun ShopModel.fetchAllStoresFbDef() : Result<Any?> =
    firestoreRepo.fetchAllStores()
