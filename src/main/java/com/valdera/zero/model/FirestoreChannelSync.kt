/*
 * Passes the channel id and data unchanged to firestoreRepo.syncChannel, returning its Result.
 */
package com.valdera.zero.model

internal suspend fun PublicationsModel.syncChannelToFirestore(
    channelId: String,
    channelData: Map<String, Any>,
): Result<Any?> =
    firestoreRepo.syncChannel(channelId, channelData)
