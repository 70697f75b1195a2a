package com.valdera.zero.model

suspend fun UserModel.syncAccountUpgradeSqlDeferred(upgradeData: Map<String, Any>): Result<Unit> {
    // The SQL repository takes string values, so every value is converted
    val safeMap = upgradeData.mapValues { it.value.toString() }
    // No order key is passed; only the converted map reaches SQL.
    return sqlRepo.syncAccountUpgrade(safeMap)
}
