/*
 * Routes a payment request by type: marketplace orders go to the Paystack gateway, while upgrades,
 * promotions and job postings go to DigitalBillingProvider; both report through the same onOutcome
 * callback.
 */
package com.valdera.zero.utils.payment

import androidx.activity.ComponentActivity
import com.valdera.zero.model.AppInfo

class ZeroPaymentManager(
    activity: ComponentActivity,
    private val onOutcome: (PaymentOutcome) -> Unit,
) {
    private val paystackGateway = PaystackGateway(activity, onOutcome)
    /**
     * Receives the same gateway instance, so a key set through configurePaystack is shared with
     * it.
     */
    private val digitalBillingProvider = DigitalBillingProvider(activity, paystackGateway, onOutcome)

    fun configurePaystack(publicKey: String, enableLogging: Boolean = false) {
        paystackGateway.configure(publicKey, enableLogging)
    }

    fun release() {
        digitalBillingProvider.release()
    }

    fun startPayment(request: PaymentRequest, info: AppInfo) {
        when (request) {
            is PaymentRequest.MarketplaceOrder -> paystackGateway.launch(request, info)
            is PaymentRequest.AccountUpgrade,
            is PaymentRequest.PublicationPromotion,
            is PaymentRequest.JobPosting -> digitalBillingProvider.launchDigitalPurchase(request, info)
        }
    }
}
