package com.valdera.zero.model

/**
 * Every value goes through toString(), so nested maps or lists arrive as text.
 */
internal suspend fun ShopModel.syncStoreSql(storeMap: Map<String, Any>): Result<Boolean> {
    // Map<String, Any> to Map<String, String>
    val stringMap = storeMap.mapValues { it.value.toString() }
    return sqlRepo.syncStore(stringMap)
}
