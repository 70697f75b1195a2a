/*
 * Sends an order item's checked flag to the SQL backend through syncOrder, with every parameter
 * converted to a string.
 */
package com.valdera.zero.model

internal suspend fun ShopModel.updateOrderCheckedSql(orderKey: String, position: Int, isChecked: Boolean): Result<Boolean> {
    val params = mapOf(
        "action" to "update_checked",
        "orderKey" to orderKey,
        "position" to position.toString(),
        "isChecked" to isChecked.toString()
    )
    return sqlRepo.syncOrder(params)
}
