package com.norbedor.android.ui.paymentsheet

/**
 * Receives the sheet's result once it closes.
 */
fun interface PaymentSheetResultCallback {
    fun onPaymentSheetResult(result: PaymentSheetResult)
}
