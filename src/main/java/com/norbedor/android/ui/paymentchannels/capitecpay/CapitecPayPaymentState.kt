/*
 * Models the Capitec Pay flow as a closed set of states: identifier entry, awaiting approval with
 * a countdown, rechecking the outcome, and an error with a message. A when over these states can
 * cover every case without an else.
 */
package com.norbedor.android.ui.paymentchannels.capitecpay

import com.norbedor.android.core.api.models.CapitecPayIdentifier
import com.norbedor.android.ui.models.CapitecPayDetails
import com.norbedor.android.ui.paymentchannels.capitecpay.validation.getMaxLength

internal sealed class CapitecPayPaymentState {
    /**
     * A value is valid only when its length equals getMaxLength for the chosen identifier, so a
     * value one character short or one too long is invalid.
     */
    data class IdentifierEntry(
        val identifier: CapitecPayIdentifier = CapitecPayIdentifier.CELLPHONE,
        val identifierValue: String = "",
        val isProcessing: Boolean = false,
    ) : CapitecPayPaymentState() {
        /** A value is complete when it has as many digits as its identifier takes. */
        fun isIdentifierValid(): Boolean = identifierValue.length == identifier.getMaxLength()
    }

    data class AwaitingApproval(
        val details: CapitecPayDetails,
        val timeToLive: Int,
    ) : CapitecPayPaymentState() {
        /**
         * This state keeps no clock. The shown seconds change only when a new AwaitingApproval
         * with another timeToLive is emitted.
         */
        val remainingSeconds: Int get() = timeToLive
    }

    /**
     * The details are kept while the outcome is checked again.
     */
    data class Requerying(val details: CapitecPayDetails) : CapitecPayPaymentState()

    data class Error(val message: String) : CapitecPayPaymentState()
}
