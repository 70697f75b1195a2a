package com.norbedor.android.ui.paymentchannels.qr

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.norbedor.android.ui.R

/**
 * The QR schemes the sheet offers: the menu's provider key picks one, and the transaction's QR
 * options name the provider code it is generated with.
 */
enum class QRVariant(
    val providerKey: String,
    @StringRes val titleRes: Int,
    @StringRes val instructionRes: Int,
    @DrawableRes val logoRes: Int,
    val supportsAppDeeplinks: Boolean,
) {
    SCAN_TO_PAY(
        "scan-to-pay",
        R.string.pstk_scan_to_pay,
        R.string.pstk_scan_to_pay_instruction,
        R.drawable.pstk_ic_scan_to_pay,
        true,
    ),
    SNAP_SCAN(
        "snapscan",
        R.string.pstk_snapscan,
        R.string.pstk_snapscan_instruction,
        R.drawable.pstk_ic_snapscan,
        false,
    ),
    ;

    companion object {
        /** The variant a provider key names; an unknown key opens scan-to-pay. */
        fun from(providerKey: String): QRVariant =
            entries.firstOrNull { it.providerKey.equals(providerKey, ignoreCase = true) } ?: SCAN_TO_PAY

        /** The first QR provider code the transaction offers, or null when it offers none. */
        fun providerCode(options: List<String>?): String? = options?.firstOrNull { it.isNotBlank() }
    }
}
