package com.norbedor.android.ui.paymentsheet

import androidx.activity.ComponentActivity
import com.norbedor.android.core.Paystack

/**
 * The host's handle on the sheet. Made while [activity] is created; each [launch] opens the sheet
 * for one transaction and reports how it ended through [callback].
 */
class PaymentSheet(
    activity: ComponentActivity,
    callback: PaymentSheetResultCallback,
) {
    private val launcher: PaymentSheetLauncher = activity
        .registerForActivityResult(PaymentSheetContract(), callback::onPaymentSheetResult)
        .let { PaymentSheetLauncher { config, accessCode -> it.launch(PaymentSheetContract.Args(config, accessCode)) } }

    fun launch(paystack: Paystack, accessCode: String) {
        launcher.launch(paystack.config, accessCode)
    }
}
