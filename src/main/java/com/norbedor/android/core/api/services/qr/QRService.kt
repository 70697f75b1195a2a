/*
 * QR payments: generate posts a QRGenerateRequest and returns the gateway's whole answer, and
 * listenForQrEvents decodes events on a channel as RedirectAuthResponse. Both dependencies come
 * from the shared components through the secondary constructor.
 */
package com.norbedor.android.core.api.services.qr

import com.norbedor.android.core.api.ApiComponent
import com.norbedor.android.core.api.ApiRequest
import com.norbedor.android.core.api.asBodyApiRequest
import com.norbedor.android.core.api.models.QRGenerateRequest
import com.norbedor.android.core.api.models.QRGenerateResponse
import com.norbedor.android.core.api.models.RedirectAuthResponse
import com.norbedor.android.core.api.services.transactions.TransactionApi
import com.norbedor.android.core.events.EventManager
import com.norbedor.android.core.events.EventsComponent
import com.norbedor.android.core.events.responses
import kotlinx.coroutines.flow.Flow

internal interface QRService {
    fun generate(request: QRGenerateRequest): ApiRequest<QRGenerateResponse>

    fun listenForQrEvents(channelName: String): Flow<RedirectAuthResponse>
}

internal class QRServiceImpl(
    private val transactionApi: TransactionApi,
    private val eventManager: EventManager,
) : QRService {
    constructor(component: ApiComponent, eventsComponent: EventsComponent) :
        this(component.transactionApi, eventsComponent.eventManager)

    /**
     * Uses asBodyApiRequest because this answer has no envelope. A false status inside it is not
     * turned into an error here; only an HTTP failure or an empty body throws.
     */
    override fun generate(request: QRGenerateRequest) = transactionApi.generateQr(request).asBodyApiRequest()

    override fun listenForQrEvents(channelName: String): Flow<RedirectAuthResponse> =
        eventManager.responses(channelName, RedirectAuthResponse.serializer())
}
