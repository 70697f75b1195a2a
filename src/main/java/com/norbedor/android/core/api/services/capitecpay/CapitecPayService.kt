/*
 * Puts Capitec Pay behind a small interface. Authenticate and requery go through TransactionApi
 * and unwrap the gateway envelope, so they fail with PaystackError when its status is false or it
 * has no data. listenForEvents turns events pushed on a channel into RedirectAuthResponse values.
 * The secondary constructor pulls both dependencies from the shared components.
 */
package com.norbedor.android.core.api.services.capitecpay

import com.norbedor.android.core.api.ApiComponent
import com.norbedor.android.core.api.ApiRequest
import com.norbedor.android.core.api.asApiRequest
import com.norbedor.android.core.api.models.CapitecPayAuthRequest
import com.norbedor.android.core.api.models.CapitecPayResponse
import com.norbedor.android.core.api.models.RedirectAuthResponse
import com.norbedor.android.core.api.services.transactions.TransactionApi
import com.norbedor.android.core.events.EventManager
import com.norbedor.android.core.events.EventsComponent
import com.norbedor.android.core.events.responses
import kotlinx.coroutines.flow.Flow

internal interface CapitecPayService {
    fun authenticate(request: CapitecPayAuthRequest): ApiRequest<CapitecPayResponse>

    fun requery(reference: String): ApiRequest<CapitecPayResponse>

    fun listenForEvents(channelName: String): Flow<RedirectAuthResponse>
}

internal class CapitecPayServiceImpl(
    private val transactionApi: TransactionApi,
    private val eventManager: EventManager,
) : CapitecPayService {
    /**
     * Lets PaystackServices build it from its components; the primary constructor takes the two
     * parts directly.
     */
    constructor(component: ApiComponent, eventsComponent: EventsComponent) :
        this(component.transactionApi, eventsComponent.eventManager)

    /**
     * Nothing is sent until execute is called on the returned request.
     */
    override fun authenticate(request: CapitecPayAuthRequest) = transactionApi.authenticateCapitecPay(request).asApiRequest()

    override fun requery(reference: String) = transactionApi.requeryCapitecPay(reference).asApiRequest()

    override fun listenForEvents(channelName: String): Flow<RedirectAuthResponse> =
        eventManager.responses(channelName, RedirectAuthResponse.serializer())
}
