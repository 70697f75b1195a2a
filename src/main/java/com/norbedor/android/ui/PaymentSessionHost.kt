package com.norbedor.android.ui

import com.norbedor.android.ui.models.Charge

/**
 * What a channel's session reports back to the sheet: the buyer wants another channel, the
 * charge went through, or the session failed.
 */
internal interface PaymentSessionHost {
    fun onChangeChannel()

    fun onCharged(charge: Charge)

    fun onSessionError(error: Throwable)
}
