package com.norbedor.android.core.events

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

private val eventJson = Json { ignoreUnknownKeys = true }

/**
 * The "response" events of one channel, decoded with [serializer]; a payload that does not decode
 * closes the flow with that error.
 */
internal fun <T> EventManager.responses(channelName: String, serializer: KSerializer<T>): Flow<T> =
    callbackFlow {
        val subscription =
            subscribe(SubscriptionParams(channelName, "response")) { any ->
                runCatching { eventJson.decodeFromString(serializer, any as String) }
                    .onSuccess { trySend(it) }
                    .onFailure { close(it) }
            }
        awaitClose { subscription.cancel() }
    }
