/*
 * Fetches an owner's aisle items from Firestore and returns the repository's Result directly.
 */
package com.valdera.zero.model

internal suspend inline fun ShopModel.fetchAisleItemsByOwnerFbDef(ownerId: String) : Result<Any?> =
    firestoreRepo.fetchAisleItemsByOwner(ownerId)
