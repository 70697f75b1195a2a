/*
 * Wraps the transaction API's zap mandate call as an ApiRequest and turns event-manager callbacks
 * into a Flow of decoded transfer events. The secondary constructor takes both collaborators from
 * the API and events components. When the flow is collected, listenForZapEvents subscribes to the
 * channel's "response" event and decodes each payload with a lenient Json instance. The flow
 * closes on the first payload that fails to decode, and the subscription is cancelled once the
 * flow closes or its collector stops.
 */
package com.norbedor.android.core.api.services.zap

import com.norbedor.android.core.api.ApiComponent
import com.norbedor.android.core.api.ApiRequest
import com.norbedor.android.core.api.asBodyApiRequest
import com.norbedor.android.core.api.models.TransferEvent
import com.norbedor.android.core.api.models.ZapMandateResponse
import com.norbedor.android.core.api.services.transactions.TransactionApi
import com.norbedor.android.core.events.EventManager
import com.norbedor.android.core.events.EventsComponent
import com.norbedor.android.core.events.SubscriptionParams
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.json.Json

internal class ZapServiceImpl(
    private val transactionApi: TransactionApi,
    private val eventManager: EventManager,
) : ZapService {
    constructor(
        component: ApiComponent,
        eventsComponent: EventsComponent,
    ) : this(component.transactionApi, eventsComponent.eventManager)

    private val json =
        Json {
            // Payload fields that TransferEvent does not declare are skipped instead of failing
            // the decode.
            ignoreUnknownKeys = true
        }

    override fun charge(
        id: Int,
        point: Long,
        verificationId: String,
    ): ApiRequest<ZapMandateResponse> = transactionApi.zapMandate(id, point, verificationId).asBodyApiRequest()

    override fun listenForZapEvents(channelName: String): Flow<TransferEvent?> =
        callbackFlow {
            val cancellable =
                eventManager.subscribe(
                    SubscriptionParams(channelName, "response"),
                    callback =
                        { any ->
                            val result =
                                runCatching {
                                    // The cast throws for a non-String payload, and runCatching
                                    // turns that, like malformed JSON, into a failure that closes
                                    // the flow with the exception; trySend never suspends, so an
                                    // event is dropped if the channel buffer is full.
                                    json.decodeFromString<TransferEvent>(any as String)
                                }
                            result.onSuccess(::trySend)
                            result.exceptionOrNull()?.let {
                                close(it)
                            }
                        },
                )

            // Suspends the producer until the flow is closed or the collector is cancelled, then
            // releases the subscription.
            awaitClose {
                cancellable.cancel()
            }
        }
}
