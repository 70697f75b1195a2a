package com.norbedor.android.ui.paymentchannels.card.cardform.views

import com.norbedor.android.ui.paymentchannels.card.cardform.models.CardFormData
import com.norbedor.android.ui.paymentchannels.card.cardform.models.TestCard

/**
 * UI state for the card details form.
 *
 * When [showTestCards] is true, the Pay button is enabled once a test card
 * has been selected; otherwise it depends on [cardData] being valid.
 */
internal data class CardDetailsState(
    val currency: String,
    val amount: Long,
    val cardData: CardFormData = CardFormData(),
    val isTestTransaction: Boolean = false,
    val showTestCards: Boolean = false,
    val selectedTestCardIndex: Int? = null,
    val isSubmitting: Boolean = false,
) {
    /**
     * Declared in the body, not the constructor, so it takes no part in equals, hashCode, toString
     * or copy, and every new instance, copies included, calls TestCard.all() again.
     * selectedTestCardIndex must index into this list.
     */
    val testCards: List<TestCard> = TestCard.all()

    /** Whether the Pay button should be enabled. */
    val payButtonEnabled: Boolean
        get() = if (showTestCards) selectedTestCardIndex != null
                else cardData.isValid

    /** The currently highlighted test card, if any. */
    val selectedTestCard: TestCard?
        get() = selectedTestCardIndex?.let { testCards[it] }
}
