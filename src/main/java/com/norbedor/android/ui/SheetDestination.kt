package com.norbedor.android.ui

import com.norbedor.android.core.api.models.PaystackError
import com.norbedor.android.ui.models.Charge
import com.norbedor.android.ui.models.PaymentChannelMenuItem
import com.norbedor.android.ui.paymentchannels.capitecpay.CapitecPaySession
import com.norbedor.android.ui.paymentchannels.card.CardSession
import com.norbedor.android.ui.paymentchannels.mobilemoney.MobileMoneySession
import com.norbedor.android.ui.paymentchannels.qr.QRSession
import com.norbedor.android.ui.paymentchannels.transfer.TransferSession
import com.norbedor.android.ui.paymentchannels.zap.ZapSession
import com.norbedor.android.ui.utilities.PaystackErrorExtKt.isFatal

/**
 * The screens the checkout sheet can show.
 */
internal sealed interface SheetDestination {

    /** Whether this destination ends the checkout; false unless overridden. */
    val isTerminal: Boolean get() = false

    /** The sheet is loading. */
    data object Loading : SheetDestination

    /** The buyer is choosing a payment channel from [menu]. */
    data class SelectChannel(
        val menu: List<PaymentChannelMenuItem>,
    ) : SheetDestination

    /** The card payment screen. */
    data class Card(val session: CardSession) : SheetDestination

    /**
     * The charge succeeded for the merchant named [merchantName].
     */
    data class Success(
        val charge: Charge,
        val merchantName: String,
    ) : SheetDestination {
        // Terminal: the sheet cannot swap the success tick for another screen.
        override val isTerminal: Boolean get() = true
    }

    /**
     * The checkout ended unsuccessfully. [displayText] is the message shown,
     * [error] the cause. [isTerminal] derives from the error's fatality;
     * errors that are not a [PaystackError] are always terminal.
     */
    data class Error(
        val displayText: String,
        val error: Throwable,
    ) : SheetDestination {
        /**
         * The primary constructor needs a non-null String, so a throwable with no message gets an
         * empty displayText instead of null.
         */
        constructor(error: Throwable) : this(error.message ?: "", error)

        /**
         * A getter, not a stored field, so isFatal() runs on every read. The safe cast yields null
         * for any other Throwable, and the elvis turns that null into true. Being outside the
         * constructor, isTerminal plays no part in equals or copy.
         */
        override val isTerminal: Boolean get() = (error as? PaystackError)?.let(::isFatal) ?: true
    }

    /** A screen for this channel is not available. */
    data object Unsupported : SheetDestination

    /** The mobile money payment screen. */
    data class MobileMoney(val session: MobileMoneySession) : SheetDestination

    /** The bank transfer payment screen. */
    data class Transfer(val session: TransferSession) : SheetDestination

    /** The Capitec Pay payment screen. */
    data class CapitecPay(val session: CapitecPaySession) : SheetDestination

    /** The QR payment screen. */
    data class QR(val session: QRSession) : SheetDestination

    /** The Zap payment screen. */
    data class Zap(val session: ZapSession) : SheetDestination
}
