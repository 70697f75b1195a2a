/*
 * Models payment requests as a closed set of four variants, each carrying an amount, payer email
 * and a currency code that defaults to ZAR, plus fields of its own, so a when over PaymentRequest
 * must cover every case.
 */
package com.valdera.zero.utils.payment

sealed class PaymentRequest {
    /**
     * The amount is a whole number in the currency's smallest unit, so for ZAR, 150.00 is passed
     * as 15000 cents.
     */
    abstract val amountInSmallestUnit: Int
    abstract val currency: String
    abstract val email: String

    data class JobPosting(
        override val amountInSmallestUnit: Int,
        override val email: String,
        override val currency: String = "ZAR"
    ) : PaymentRequest()

    data class MarketplaceOrder(
        override val amountInSmallestUnit: Int,
        override val email: String,
        val phone: String = "",
        val customerName: String = "",
        override val currency: String = "ZAR"
    ) : PaymentRequest()

    data class AccountUpgrade(
        val targetTier: String,
        override val amountInSmallestUnit: Int,
        override val email: String,
        override val currency: String = "ZAR"
    ) : PaymentRequest()

    data class PublicationPromotion(
        val publicationId: String,
        val dailyBudget: Double,
        val campaignDays: Int,
        override val amountInSmallestUnit: Int,
        override val email: String,
        override val currency: String = "ZAR"
    ) : PaymentRequest()
}
