/*
 * Wires one configuration into every payment service. One ApiModule, and one EventsModule built
 * from it, are passed to each service, so all services share the same HTTP client and event
 * source. Each service is created on first access and then reused for the life of this object.
 */
package com.norbedor.android.core.api

import com.norbedor.android.core.PaystackConfig
import com.norbedor.android.core.api.services.capitecpay.CapitecPayService
import com.norbedor.android.core.api.services.capitecpay.CapitecPayServiceImpl
import com.norbedor.android.core.api.services.cards.CardPaymentsService
import com.norbedor.android.core.api.services.cards.CardPaymentsServiceImpl
import com.norbedor.android.core.api.services.mobilemoney.MobileMoneyService
import com.norbedor.android.core.api.services.mobilemoney.MobileMoneyServiceImpl
import com.norbedor.android.core.api.services.qr.QRService
import com.norbedor.android.core.api.services.qr.QRServiceImpl
import com.norbedor.android.core.api.services.transactions.PaystackTransactionService
import com.norbedor.android.core.api.services.transactions.PaystackTransactionServiceImpl
import com.norbedor.android.core.api.services.transfer.TransferService
import com.norbedor.android.core.api.services.transfer.TransferServiceImpl
import com.norbedor.android.core.api.services.zap.ZapService
import com.norbedor.android.core.api.services.zap.ZapServiceImpl
import com.norbedor.android.core.events.EventsComponent
import com.norbedor.android.core.events.EventsModule

/**
 * The gateway's services for one configuration, sharing one HTTP API and one event source.
 */
internal class PaystackServices(config: PaystackConfig) {
    /**
     * Built first, because the event module on the next line takes it.
     */
    private val api: ApiComponent = ApiModule(config)
    /**
     * Takes the API component, so events go through the same client.
     */
    private val events: EventsComponent = EventsModule(api)

    /**
     * Lazy, so a channel that is never used never builds its service.
     */
    val transactions: PaystackTransactionService by lazy { PaystackTransactionServiceImpl(api, events) }
    val cards: CardPaymentsService by lazy { CardPaymentsServiceImpl(api, events) }
    val mobileMoney: MobileMoneyService by lazy { MobileMoneyServiceImpl(api, events) }
    val transfer: TransferService by lazy { TransferServiceImpl(api, events) }
    val zap: ZapService by lazy { ZapServiceImpl(api, events) }
    val qr: QRService by lazy { QRServiceImpl(api, events) }
    val capitecPay: CapitecPayService by lazy { CapitecPayServiceImpl(api, events) }
}
