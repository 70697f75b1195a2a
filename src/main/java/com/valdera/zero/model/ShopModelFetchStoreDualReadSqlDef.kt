/*
 * Returns the SQL repository's store lookup for an owner id unchanged.
 */
package com.valdera.zero.model

suspend fun ShopModel.fetchStoreDualReadSqlDef(ownerId: String): Result<Any?> = sqlRepo.fetchStore(ownerId)
