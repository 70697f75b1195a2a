/*
 * Returns the Firestore repository's store lookup for an owner id unchanged.
 */
package com.valdera.zero.model

suspend fun ShopModel.fetchStoreDualReadFbDef(ownerId: String): Result<Any?> = firestoreRepo.fetchStoreByOwner(ownerId)
