/*
 * Provides the bank-transfer flow's two calls: starting a transfer charge for a transaction, and
 * following that transfer's pushed events. TransferServiceImpl gets the transaction API and the
 * event manager either directly or from the API and events components, and only delegates. charge
 * wraps the API call as an ApiRequest. The event flow decodes each "response" event of the named
 * channel as a TransferEvent and closes on the first payload that does not decode.
 */
package com.norbedor.android.core.api.services.transfer

import com.norbedor.android.core.api.ApiComponent
import com.norbedor.android.core.api.ApiRequest
import com.norbedor.android.core.api.asApiRequest
import com.norbedor.android.core.api.models.TransferChargeResponse
import com.norbedor.android.core.api.models.TransferEvent
import com.norbedor.android.core.api.services.transactions.TransactionApi
import com.norbedor.android.core.events.EventManager
import com.norbedor.android.core.events.EventsComponent
import com.norbedor.android.core.events.responses
import kotlinx.coroutines.flow.Flow

internal interface TransferService {
    fun charge(transactionId: Long, fulfilLateNotification: Boolean, preferredProvider: String?): ApiRequest<TransferChargeResponse>

    fun listenForTransferEvents(channelName: String): Flow<TransferEvent>
}

internal class TransferServiceImpl(
    private val transactionApi: TransactionApi,
    private val eventManager: EventManager,
) : TransferService {
    /**
     * Lets callers build the service from the two dependency components instead of passing the API
     * and the manager one by one.
     */
    constructor(component: ApiComponent, eventsComponent: EventsComponent) :
        this(component.transactionApi, eventsComponent.eventManager)

    override fun charge(transactionId: Long, fulfilLateNotification: Boolean, preferredProvider: String?) =
        transactionApi.chargeTransfer(transactionId, fulfilLateNotification, preferredProvider).asApiRequest()

    override fun listenForTransferEvents(channelName: String): Flow<TransferEvent> =
        eventManager.responses(channelName, TransferEvent.serializer())
}
