package com.norbedor.android.ui.paymentsheet

import com.norbedor.android.core.PaystackConfig

/**
 * Opens the sheet for one transaction's access code.
 */
fun interface PaymentSheetLauncher {
    fun launch(config: PaystackConfig, accessCode: String)
}
