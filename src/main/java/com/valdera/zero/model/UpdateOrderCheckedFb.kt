/*
 * Sets an order item's checked flag in Firestore by order key and position.
 */
package com.valdera.zero.model

internal suspend fun ShopModel.updateOrderCheckedFb(orderKey: String, position: Int, isChecked: Boolean): Result<Unit> {
    return firestoreRepo.updateOrderItemChecked(orderKey, position, isChecked)
}
