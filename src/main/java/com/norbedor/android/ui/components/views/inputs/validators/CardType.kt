/*
 * Maps a card number to its scheme by testing each entry's prefix regex against the number's
 * digits. Each entry carries the resource ids and length limits for its scheme.
 */
package com.norbedor.android.ui.components.views.inputs.validators

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.norbedor.android.ui.R

/**
 * Card schemes, told apart by their number's leading digits, with the lengths each allows.
 */
enum class CardType(
    @StringRes val nameRes: Int,
    @DrawableRes val logoRes: Int,
    val maxPanLength: Int,
    val maxCvvLength: Int,
    private val prefix: Regex?,
) {
    VISA(R.string.pstk_card_scheme_visa, R.drawable.pstk_visa, 19, 3, Regex("^4")),
    MASTERCARD(R.string.pstk_card_scheme_mastercard, R.drawable.pstk_mastercard, 16, 3, Regex("^(5[1-5]|2[2-7])")),
    /**
     * Verve's 6500 also starts with 65, which DISCOVER matches; VERVE is declared first, so 6500
     * numbers resolve to VERVE.
     */
    VERVE(R.string.pstk_card_scheme_verve, R.drawable.pstk_verve, 19, 3, Regex("^(506[01]|507[89]|6500)")),
    AMEX(R.string.pstk_card_scheme_amex, R.drawable.pstk_amex, 15, 4, Regex("^3[47]")),
    DINERS(R.string.pstk_card_scheme_diners, R.drawable.pstk_diners, 14, 3, Regex("^3(0[0-5]|[689])")),
    DISCOVER(R.string.pstk_card_scheme_discover, R.drawable.pstk_discover, 16, 3, Regex("^6(011|5)")),
    JCB(R.string.pstk_card_scheme_jcb, R.drawable.pstk_jcb, 16, 3, Regex("^35")),
    MAESTRO(R.string.pstk_card_scheme_maestro, R.drawable.pstk_maestro, 19, 3, Regex("^(5018|5020|5038|6304|6759|676[1-3])")),
    /**
     * Its null prefix never matches in fromCardNumber, so this entry is reached only as the
     * fallback.
     */
    UNKNOWN(R.string.pstk_unknown, R.drawable.pstk_unknown, 19, 4, null),
    ;

    companion object {
        /** The scheme of a card number (digits only or with spaces); UNKNOWN when none matches. */
        fun fromCardNumber(cardNumber: String): CardType {
            // Empty input leaves no digits and so falls through to UNKNOWN.
            val digits = cardNumber.filter { it.isDigit() }
            // entries is scanned in declaration order and the first match wins: 5018 fails
            // MASTERCARD's 5[1-5] and VERVE's pattern, then matches MAESTRO.
            return entries.firstOrNull { it.prefix?.containsMatchIn(digits) == true } ?: UNKNOWN
        }
    }
}
