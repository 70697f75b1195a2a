/*
 * Puts a 15-second limit on the channel sync; overrunning throws TimeoutCancellationException
 * rather than returning a failed Result.
 */
package com.valdera.zero.model

import kotlinx.coroutines.withTimeout

internal suspend fun PublicationsModel.syncChannelToFirestoreWithTimeout(
    channelId: String,
    channelData: Map<String, Any>,
): Result<Any?> = withTimeout(15_000L) {
    syncChannelToFirestore(channelId, channelData)
}
