/*
 * Renders the card payment step as one scrolling column: a Google Pay section, an animated title,
 * either the test card list or the manual card form, a pay button and, for test transactions only,
 * a toggle between list and form. Data flows one way. CardDetails collects the step's state and
 * passes plain values down, and each child reports input back through lambdas that call the step's
 * setters. The step therefore owns all card data, and the screen recomposes whenever it emits new
 * state. The title, the list/form swap and the toggle text all key on showTestCards, so they
 * switch together.
 */
package com.norbedor.android.ui.paymentchannels.card.cardform.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import com.norbedor.android.ui.components.views.text.PaymentTitleText
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.animation.AnimatedContent
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.components.buttons.StackTextButton
import com.norbedor.android.ui.components.views.inputs.CVVInputField
import com.norbedor.android.ui.components.views.inputs.CardExpiryInputField
import com.norbedor.android.ui.components.views.inputs.CardNumberInputField
import com.norbedor.android.ui.paymentchannels.card.CardDetailsStep
import com.norbedor.android.ui.paymentchannels.card.cardform.TestCardList
import com.norbedor.android.ui.paymentchannels.card.cardform.models.CardFormData
import com.norbedor.android.ui.paymentchannels.card.googlepay.GooglePayCoordinator
import com.norbedor.android.ui.paymentchannels.card.googlepay.GooglePaySection
import com.norbedor.android.ui.theme.PaystackTheme
import com.norbedor.android.ui.utilities.CurrencyFormatter

/**
 * Each label names one AnimatedContent transition so animation tooling can tell them apart; they
 * do not change what is drawn.
 */
private const val TitleAnimLabel = "CardScreenTitleAnim"
private const val ContentAnimLabel = "CardScreenContentAnim"
private const val TestCardsToggleAnimLabel = "TestCardsToggleAnim"

@Composable
internal fun CardDetails(
    step: CardDetailsStep,
    coordinator: GooglePayCoordinator,
    modifier: Modifier = Modifier,
) {
    val theme = PaystackTheme
    // collectAsState subscribes to the step's state for as long as this composable stays in
    // composition, and each emission recomposes the screen with the latest snapshot.
    val state by step.state.collectAsState()

    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GooglePaySection(coordinator)

        CardDetailInstruction(visible = state.showTestCards)

        Spacer(Modifier.height(theme.dimensions.spacing.double))

        // The lambda's visible parameter, not state, picks the branch, so the outgoing content
        // keeps its old value while the transition runs.
        AnimatedContent(targetState = state.showTestCards, label = ContentAnimLabel) { visible ->
            if (visible) {
                // Selecting a card only reports its index to the step; the highlight comes back
                // through selectedTestCardIndex on the next emission.
                TestCardList(
                    testCards = state.testCards,
                    selectedIndex = state.selectedTestCardIndex,
                    onCardSelected = { step.setSelectedTestCard(it) }
                )
            } else {
                // The form holds no text of its own: each edit goes to the step, and a field
                // changes only once the step stores the value and emits it back.
                CardForm(
                    data = state.cardData,
                    onCardNumberChange = { step.setCardNumber(it) },
                    onExpiryChange = { step.setCardExpiry(it) },
                    onCvvChange = { step.setCardCVV(it) }
                )
            }
        }

        // The pay label formats the amount in the state's currency. The button stays disabled
        // while payButtonEnabled is false, shows loading while isSubmitting is true, and leaves
        // submission to the step.
        Spacer(Modifier.height(theme.dimensions.spacing.double))

        // ── Pay Button ─────────────────────────────────────────────────────────────
        PrimaryButton(
            text = stringResource(
                R.string.pstk_component_pay_button_pay_amount,
                CurrencyFormatter.format(state.amount, state.currency)
            ),
            onClick = { step.submitCardDetails() },
            enabled = state.payButtonEnabled,
            isLoading = state.isSubmitting,
            modifier = Modifier
        )

        // Outside test transactions this screen offers no control for switching to the test card
        // list.
        if (state.isTestTransaction) {
            Spacer(Modifier.height(theme.dimensions.spacing.double))

            TestCardsToggle(
                visible = state.showTestCards,
                onClick = { step.toggleShowTestCards() }
            )
        }
    }
}

/**
 * Stateless card entry form: it shows a card number field above a row holding expiry and CVV, and
 * forwards each edit to its caller.
 */
@Composable
private fun CardForm(
    data: CardFormData,
    onCardNumberChange: (String) -> Unit,
    onExpiryChange: (String) -> Unit,
    onCvvChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {

    // focus requester used to move focus to the card number field when the form is first shown
    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, the effect runs once per entry into composition, not on recomposition.
    // Because AnimatedContent removes the form while test cards show, focus returns to the number
    // field each time the form comes back.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // maxLength follows the detected card type, so the allowed number length changes as the
        // typed digits identify a different type.
        CardNumberInputField(
            value = data.cardNumber,
            maxLength = data.cardType.maxPanLength,
            onValueChange = onCardNumberChange,
            isValid = data.isCardNumberValid,
            modifier = Modifier.focusRequester(focusRequester),
        )

        Spacer(Modifier.height(PaystackTheme.dimensions.spacing.double))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(PaystackTheme.dimensions.spacing.double)
        ) {
            // Both fields take weight 1f, so they split the row evenly after the fixed spacing
            // between them; only expiry receives a validity flag.
            CardExpiryInputField(
                modifier = Modifier.weight(1f),
                value = data.cardExpiry,
                isValid = data.isExpiryDateValid,
                onValueChange = onExpiryChange
            )
            CVVInputField(
                modifier = Modifier.weight(1f),
                value = data.cardCVV,
                maxLength = data.cardType.maxCvvLength,
                onValueChange = onCvvChange
            )
        }
    }

}

/**
 * Animates the title swap on the same flag that drives the list/form swap below it.
 */
@Composable
private fun CardDetailInstruction(visible: Boolean) {
    AnimatedContent(targetState = visible, label = TitleAnimLabel) {
        instructionText(it)
    }
}

/**
 * While test cards show, the button offers another card, otherwise a test card; either way the
 * click only asks the step to flip the flag.
 */
@Composable
private fun TestCardsToggle(visible: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    AnimatedContent(targetState = visible, label = TestCardsToggleAnimLabel) { showingTestCards ->
        StackTextButton(
            text = if (showingTestCards) stringResource(R.string.pstk_use_another_card)
            else stringResource(R.string.pstk_use_a_test_card),
            onClick = onClick,
            modifier = modifier
        )
    }
}

/**
 * The title over the form: the test card instruction while the test cards show, else the "enter
 * your card details" title, padded at the sides only.
 */
@Composable
private fun instructionText(showTestCards: Boolean) {
    PaymentTitleText(
        modifier = Modifier.padding(horizontal = PaystackTheme.dimensions.spacing.double),
        text = stringResource(
            if (showTestCards) R.string.pstk_card_payment_test_card_instruction
            else R.string.pstk_card_payment_enter_details_title
        ),
    )
}
