/*
 * Sends publication data to SQL as strings: nested maps and lists become JSON through Gson, and
 * all other values use toString.
 */
package com.valdera.zero.model

import com.google.gson.Gson

internal suspend fun PublicationsModel.publishFeedSqlDeferred(pubData: Map<String, Any>) =
    sqlRepo.syncPublication(pubData.mapValues { if (it.value is Map<*, *> || it.value is List<*>) Gson().toJson(it.value) else it.value.toString() })
