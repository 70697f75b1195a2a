/*
 * Supplies the fixed test cards a test transaction can offer, each pairing a string resource name
 * and a scheme with ready form data.
 */
package com.norbedor.android.ui.paymentchannels.card.cardform.models

import androidx.annotation.StringRes
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.views.inputs.validators.CardType

/**
 * A test card a test transaction offers, named by the authorisation it goes through.
 */
data class TestCard(
    @StringRes val nameRes: Int,
    val cardScheme: CardType,
    val formData: CardFormData,
) {
    companion object {
        /**
         * Each call builds a new list of five cards, all with expiry "12/30" and CVV "123". The
         * spaces in the numbers do no harm, since CardFormData keeps only the digits for its
         * checks and params; "12/30" reads as month 12 with year digits 30.
         */
        fun all(): List<TestCard> =
            listOf(
                TestCard(R.string.pstk_sample_charge_type_pin, CardType.VISA, CardFormData("4012 8888 8888 1881", "12/30", "123")),
                TestCard(R.string.pstk_sample_charge_type_otp, CardType.VISA, CardFormData("4000 0566 5566 5556", "12/30", "123")),
                TestCard(R.string.pstk_sample_charge_type_phone, CardType.MASTERCARD, CardFormData("5555 5555 5555 4444", "12/30", "123")),
                TestCard(R.string.pstk_sample_charge_type_birthday, CardType.VISA, CardFormData("4111 1111 1111 1111", "12/30", "123")),
                TestCard(R.string.pstk_sample_charge_type_address, CardType.MASTERCARD, CardFormData("5105 1051 0510 5100", "12/30", "123")),
            )
    }
}
