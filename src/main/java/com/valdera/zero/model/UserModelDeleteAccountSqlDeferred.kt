/*
 * Forwards deletion to the SQL repository, converting every signup value with toString.
 */
package com.valdera.zero.model

internal suspend fun UserModel.deleteAccountSqlDeferred(userId: String, signupData: Map<String, Any>) =
    sqlRepo.deleteAccount(userId, signupData.mapValues { it.value.toString() })
