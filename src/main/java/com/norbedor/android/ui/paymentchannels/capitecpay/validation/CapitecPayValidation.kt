package com.norbedor.android.ui.paymentchannels.capitecpay.validation

import com.norbedor.android.core.api.models.CapitecPayIdentifier

/** How many digits a value of this identifier has. */
fun CapitecPayIdentifier.getMaxLength(): Int =
    when (this) {
        CapitecPayIdentifier.ACCOUNT_NUMBER -> 10
        CapitecPayIdentifier.CELLPHONE -> 10
        CapitecPayIdentifier.ID_NUMBER -> 13
    }
