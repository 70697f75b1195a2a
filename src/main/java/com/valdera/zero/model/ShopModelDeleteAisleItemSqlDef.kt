/*
 * Deletes an aisle item by sending sqlRepo a sync map with action "delete".
 */
package com.valdera.zero.model

internal suspend inline fun ShopModel.deleteAisleItemSqlDef(itemId: String) : Result<Any?> =
    sqlRepo.syncAisleItem(mapOf("action" to "delete", "itemID" to itemId))
