package com.norbedor.android.ui.paymentchannels.card.cardform.models

import com.norbedor.android.core.api.models.CardParams
import com.norbedor.android.ui.components.views.inputs.validators.CardType
import java.time.YearMonth

/**
 * The card form's input: number, expiry ("MM/YY" or "MMYY") and CVV, with their checks.
 */
data class CardFormData(
    val cardNumber: String = "",
    val cardExpiry: String = "",
    val cardCVV: String = "",
) {
    val cardType: CardType get() = CardType.fromCardNumber(cardNumber)

    private val panDigits: String get() = cardNumber.filter { it.isDigit() }

    /** 12 to the scheme's length of digits that pass the Luhn check. */
    val isCardNumberValid: Boolean
        get() = panDigits.length in 12..cardType.maxPanLength && luhn(panDigits)

    private val expiryDigits: String get() = cardExpiry.filter { it.isDigit() }

    val expiryMonth: String get() = expiryDigits.take(2)

    val expiryYear: String get() = expiryDigits.drop(2).take(2)

    /** A month 01–12 of a year whose end has not passed. */
    val isExpiryDateValid: Boolean
        get() {
            if (expiryDigits.length != 4) return false
            val month = expiryMonth.toInt()
            if (month !in 1..12) return false
            return !YearMonth.of(2000 + expiryYear.toInt(), month).isBefore(YearMonth.now())
        }

    val isCvvValid: Boolean
        get() = cardCVV.length in 3..cardType.maxCvvLength && cardCVV.all { it.isDigit() }

    val isValid: Boolean get() = isCardNumberValid && isExpiryDateValid && isCvvValid

    fun toCardParams(): CardParams = CardParams(panDigits, cardCVV, expiryMonth, expiryYear)

    private fun luhn(digits: String): Boolean =
        digits.reversed().mapIndexed { index, c ->
            val d = c - '0'
            if (index % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum() % 10 == 0
}
