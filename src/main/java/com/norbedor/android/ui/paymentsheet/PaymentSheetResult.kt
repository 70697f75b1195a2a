package com.norbedor.android.ui.paymentsheet

import com.norbedor.android.ui.models.PaymentCompletionDetails
import java.io.Serializable

/**
 * How the sheet ended: the buyer left it, the payment failed, or it completed.
 */
sealed class PaymentSheetResult : Serializable {
    data object Cancelled : PaymentSheetResult()

    data class Failed(
        val error: Throwable,
        val reference: String? = null,
    ) : PaymentSheetResult()

    data class Completed(
        val paymentCompletionDetails: PaymentCompletionDetails,
    ) : PaymentSheetResult()
}
