package com.norbedor.android.ui.paymentchannels.card

import com.norbedor.android.core.api.models.TransactionStatus
import com.norbedor.android.ui.models.Charge

/**
 * What a card step reports back to its session: a charge answer, or the end of a 3DS redirect.
 */
interface CardStepHost {
    fun onChargeResult(response: Result<Charge>)

    fun on3dsResult(response: Result<TransactionStatus>)
}
