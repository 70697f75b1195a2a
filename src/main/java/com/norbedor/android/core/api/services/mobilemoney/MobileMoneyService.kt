/*
 * Mobile money charging and its outcome events. charge wraps a MobileMoneyChargeRequest in the
 * gateway envelope and returns its data, so a refused charge fails with the gateway's message.
 * listenForTransactionEvents decodes events pushed on a channel as TransactionEvent. The secondary
 * constructor takes both dependencies from the shared components.
 */
package com.norbedor.android.core.api.services.mobilemoney

import com.norbedor.android.core.api.ApiComponent
import com.norbedor.android.core.api.ApiRequest
import com.norbedor.android.core.api.asApiRequest
import com.norbedor.android.core.api.models.MobileMoneyChargeRequest
import com.norbedor.android.core.api.models.MobileMoneyChargeResponse
import com.norbedor.android.core.api.models.TransactionEvent
import com.norbedor.android.core.api.services.transactions.TransactionApi
import com.norbedor.android.core.events.EventManager
import com.norbedor.android.core.events.EventsComponent
import com.norbedor.android.core.events.responses
import kotlinx.coroutines.flow.Flow

internal interface MobileMoneyService {
    fun charge(transactionId: Long, provider: String?, phone: String?): ApiRequest<MobileMoneyChargeResponse>

    fun listenForTransactionEvents(channelName: String): Flow<TransactionEvent>
}

internal class MobileMoneyServiceImpl(
    private val transactionApi: TransactionApi,
    private val eventManager: EventManager,
) : MobileMoneyService {
    constructor(component: ApiComponent, eventsComponent: EventsComponent) :
        this(component.transactionApi, eventsComponent.eventManager)

    /**
     * provider and phone may be null; because the shared Json has explicitNulls off, they are then
     * left out of the body instead of being sent as null.
     */
    override fun charge(transactionId: Long, provider: String?, phone: String?) =
        transactionApi.chargeMobileMoney(MobileMoneyChargeRequest(transactionId, provider, phone)).asApiRequest()

    override fun listenForTransactionEvents(channelName: String): Flow<TransactionEvent> =
        eventManager.responses(channelName, TransactionEvent.serializer())
}
