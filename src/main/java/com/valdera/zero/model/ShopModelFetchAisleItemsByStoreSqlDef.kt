/*
 * Fetches a store's aisle items from the SQL repository and returns its Result directly.
 */
package com.valdera.zero.model

internal suspend inline fun ShopModel.fetchAisleItemsByStoreSqlDef(storeId: String) : Result<Any?> =
    sqlRepo.fetchAisleItemsByStore(storeId)
