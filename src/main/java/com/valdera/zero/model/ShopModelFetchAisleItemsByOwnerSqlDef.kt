/*
 * Fetches an owner's aisle items from the SQL repository and returns its Result as is.
 */
package com.valdera.zero.model

internal suspend inline fun ShopModel.fetchAisleItemsByOwnerSqlDef(ownerId: String) : Result<Any?> =
    sqlRepo.fetchAisleItems(ownerId)
