/*
 * Supplies one shared no-argument callback that does nothing when invoked.
 */
package com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.paymenterror

internal object MpesaPaymentErrorUiEmptyAction : () -> Unit {
    override fun invoke() {
        // noop
    }
}
