/*
 * Declares the transaction-level calls: checking an access code, requerying a pending charge,
 * listing the payment channels, and waiting for one transaction event through a listener.
 */
package com.norbedor.android.core.api.services.transactions

import com.norbedor.android.core.api.ApiRequest
import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.core.api.models.ChargeResponse
import com.norbedor.android.core.api.models.PaymentChannel
import com.norbedor.android.core.api.models.TransactionEvent

internal interface PaystackTransactionService {
    val supportedPaymentChannels: List<PaymentChannel>

    fun checkPendingCharge(reference: String): ApiRequest<ChargeResponse>

    fun verifyAccessCode(accessCode: String): ApiRequest<AccessCodeData>

    /**
     * The event comes through the listener, not a returned request; onError gets the error that
     * ended the wait.
     */
    fun listenForTransactionEvent(reference: String, listener: TransactionEventListener)
}

/** Receives one transaction event, or the error that stopped it. */
interface TransactionEventListener {
    fun onResult(result: TransactionEvent)

    fun onError(error: Throwable)
}
