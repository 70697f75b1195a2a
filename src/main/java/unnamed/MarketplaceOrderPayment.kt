/*
 * Starts a marketplace order payment: execute loads app settings, then passes them with a
 * MarketplaceOrder request to the payment manager.
 */
package unnamed

import com.valdera.zero.utils.payment.PaymentRequest
import com.valdera.zero.view.Markets

class MarketplaceOrderPayment(
    private val markets: Markets,
    private val quantity: Int,
    private val productId: String,
    private val productName: String,
    private val currency: String,
    private val price: String
) {
    suspend fun execute() {
        val appSettings = markets.settingsModel.getAppInfo()
        // paymentManager must be set before execute runs, or the !! throws.
        markets.paymentManager!!.startPayment(
            PaymentRequest.MarketplaceOrder(
                quantity,
                productId,
                productName,
                currency,
                price
            ),
            appSettings
        )
    }
}
