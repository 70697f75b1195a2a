/*
 * Submits a store rating with its comment to Firestore only, returning the repository's Result
 * unchanged.
 */
package com.valdera.zero.model

suspend fun submitStoreRatingFbDef(
    model: ShopModel,
    storeId: String,
    userId: String,
    rating: Double,
    commentId: String,
    comment: String
): Result<Any?> {
    // 1. Try Firestore
    return model.firestoreRepo.rateStoreFirestore(
        storeId, userId, rating, commentId, comment
    )
}
