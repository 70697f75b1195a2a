/*
 * Submits a store rating to SQL, passing the prepared payload straight through.
 */
package com.valdera.zero.model

suspend fun submitStoreRatingSqlDef(
    model: ShopModel,
    sqlPayload: Map<String, String>
): Result<Any?> {
    // 1. Try SQL
    return model.sqlRepo.rateStore(sqlPayload)
}
