/*
 * Loads every store through the SQL repository and returns its Result without any wrapping.
 */
package com.valdera.zero.model

internal suspend inline fun ShopModel.fetchAllStoresSqlDef() : Result<Any?> =
    sqlRepo.fetchAllStores()
