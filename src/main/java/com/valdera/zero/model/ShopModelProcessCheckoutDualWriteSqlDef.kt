/*
 * Sends a string-only checkout payload to the SQL repository and returns its Result.
 */
package com.valdera.zero.model

suspend fun ShopModel.processCheckoutDualWriteSqlDef(sqlPayload: Map<String, String>): Result<Any?> = sqlRepo.processCheckout(sqlPayload)
