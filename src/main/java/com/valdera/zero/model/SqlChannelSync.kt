package com.valdera.zero.model

/**
 * Values become text via toString, so 3 becomes "3" and true becomes "true".
 */
internal suspend fun PublicationsModel.syncChannelToSql(
    channelData: Map<String, Any>,
): Result<Any?> {
    // The SQL side takes every channel value as text.
    val payload =
        channelData.mapValues { (_, value) ->
            value.toString()
        }

    return sqlRepo.syncChannel(payload)
}
