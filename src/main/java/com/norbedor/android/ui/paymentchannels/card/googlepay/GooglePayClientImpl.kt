/*
 * Wraps a Wallet PaymentsClient so callers work only with request JSON strings. isReadyToPay
 * parses its JSON and suspends on the Task, while loadPaymentData hands its Task back unawaited
 * for the caller's launcher to resolve.
 */
package com.norbedor.android.ui.paymentchannels.card.googlepay

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import kotlinx.coroutines.tasks.await

/**
 * [GooglePayClient] backed by [Wallet]. The PaymentsClient is built from the application context.
 */
internal class GooglePayClientImpl(
    context: Context,
    isTestEnvironment: Boolean
) : GooglePayClient {

    /**
     * Built once per instance from the application context rather than the passed one; the test
     * flag picks ENVIRONMENT_TEST, otherwise production.
     */
    private val paymentsClient: PaymentsClient = Wallet.getPaymentsClient(
        context.applicationContext,
        Wallet.WalletOptions.Builder()
            .setEnvironment(
                if (isTestEnvironment) WalletConstants.ENVIRONMENT_TEST
                else WalletConstants.ENVIRONMENT_PRODUCTION
            )
            .build()
    )

    override suspend fun isReadyToPay(isReadyToPayRequestJson: String): Boolean {
        val request = IsReadyToPayRequest.fromJson(isReadyToPayRequestJson)
        // await suspends until the Task completes and rethrows its failure, which
        // GooglePayCoordinator catches with runCatching and treats as unavailable.
        return paymentsClient.isReadyToPay(request).await()
    }

    override fun loadPaymentData(paymentDataRequestJson: String): Task<PaymentData> =
        paymentsClient.loadPaymentData(PaymentDataRequest.fromJson(paymentDataRequestJson))
}
