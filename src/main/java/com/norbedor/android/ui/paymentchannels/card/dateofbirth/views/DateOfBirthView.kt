/*
 * Shows a date-of-birth form for a card payment, driven entirely by the state flows of a
 * DateOfBirthStep. The step owns all values: the composable reads them as Compose state, and each
 * edit is sent back through the step's setters, so fields change on screen only after the step
 * updates its flows. Tapping authorize calls the step's submitData, and while the step reports
 * submitting, a crossfade swaps the form for a loading indicator. When the step's result turns
 * true, the caller's onComplete runs, while cancelling goes straight to the caller's onCancel
 * without touching the step.
 */
package com.norbedor.android.ui.paymentchannels.card.dateofbirth.views

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.components.buttons.StackTextButton
import com.norbedor.android.ui.components.progressbars.LoadingIndicator
import com.norbedor.android.ui.components.views.inputs.PrimaryDropDownMenu
import com.norbedor.android.ui.components.views.inputs.PrimaryTextInputField
import com.norbedor.android.ui.components.views.text.PaymentTitleText
import com.norbedor.android.ui.paymentchannels.card.DateOfBirthStep
import com.norbedor.android.ui.theme.PaystackTheme

/**
 * Input limits passed as maxLength to the day and year fields below: two characters for the day,
 * four for the year.
 */
private const val DAY_CHARACTER_LIMIT = 2
private const val YEAR_CHARACTER_LIMIT = 4

@Composable
internal fun DateOfBirthView(
    step: DateOfBirthStep,
    modifier: Modifier = Modifier,
    onComplete: () -> Unit,
    onCancel: () -> Unit,
) {
    // collectAsState with no initial value means each of these is a StateFlow, and any new value
    // recomposes this view with it.
    val monthList by step.monthList.collectAsState()
    val selectedMonthIndex by step.selectedMonthIndex.collectAsState()
    val dayText by step.dayText.collectAsState()
    val yearText by step.yearText.collectAsState()
    val isAuthorizationButtonEnabled by step.isAuthorizationButtonEnabled.collectAsState()
    val isSubmitting by step.isSubmitting.collectAsState()
    val result by step.result.collectAsState()

    // The effect is keyed on result, so it only reruns when result changes; a result that stays
    // true across recompositions calls onComplete once, not on every frame.
    LaunchedEffect(result) {
        if (result) {
            onComplete()
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PaymentTitleText(
            modifier = Modifier.padding(horizontal = PaystackTheme.dimensions.spacing.double),
            text = stringResource(R.string.pstk_date_of_birth_title),
        )

        // The lambda uses its own submitting argument rather than the outer isSubmitting, so
        // during the fade each layer keeps the form or indicator for the state it was created
        // with.
        Crossfade(
            targetState = isSubmitting,
            label = "DateOfBirthAnim",
        ) { submitting ->
            renderDateOfBirthForm(
                step = step,
                onCancel = onCancel,
                monthList = monthList,
                selectedMonthIndex = selectedMonthIndex,
                dayText = dayText,
                yearText = yearText,
                isAuthorizationButtonEnabled = isAuthorizationButtonEnabled,
                isSubmitting = submitting,
            )
        }
    }
}

/**
 * Holds no state of its own: every value comes in as a parameter, and changes leave only through
 * the step's methods or onCancel.
 */
@Composable
private fun renderDateOfBirthForm(
    step: DateOfBirthStep,
    onCancel: () -> Unit,
    monthList: List<String>,
    selectedMonthIndex: Int?,
    dayText: String,
    yearText: String,
    isAuthorizationButtonEnabled: Boolean,
    isSubmitting: Boolean,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // While submitting, only the spacer and indicator are drawn, so the inputs and both
        // buttons are gone and cannot be used until the step stops submitting.
        if (isSubmitting) {
            Spacer(modifier = Modifier.height(PaystackTheme.dimensions.spacing.quad))
            LoadingIndicator(
                modifier = Modifier.size(PaystackTheme.dimensions.spacing.quad),
                color = PaystackTheme.colors.primaryColors.navy04,
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.pstk_dob_auth_logo),
                contentDescription = stringResource(R.string.pstk_date_of_birth_auth_logo),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(PaystackTheme.dimensions.spacing.double),
                alignment = Alignment.Center,
            )
            // The chosen position in monthList goes to the step, which then feeds it back as
            // selectedMonthIndex to drive the shown selection.
            PrimaryDropDownMenu(
                items = monthList,
                onItemSelected = { step.setSelectedMonthIndex(it) },
                modifier = Modifier.fillMaxWidth(),
                selectedIndex = selectedMonthIndex,
                label = stringResource(R.string.pstk_date_of_birth_month_label),
            )
            Spacer(modifier = Modifier.height(PaystackTheme.dimensions.spacing.double))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(PaystackTheme.dimensions.spacing.double),
                verticalAlignment = Alignment.Top,
            ) {
                // Both fields take weight 1f, so the day and year inputs split the row's width
                // equally after the double spacing between them.
                PrimaryTextInputField(
                    value = dayText,
                    onValueChange = step::setDay,
                    label = stringResource(R.string.pstk_date_of_birth_day_label),
                    placeholder = stringResource(R.string.pstk_date_of_birth_day_placeholder),
                    modifier = Modifier.weight(1f),
                    maxLength = DAY_CHARACTER_LIMIT,
                    keyboardType = KeyboardType.Number,
                )
                PrimaryTextInputField(
                    value = yearText,
                    onValueChange = step::setBirthYear,
                    label = stringResource(R.string.pstk_date_of_birth_year_label),
                    placeholder = stringResource(R.string.pstk_date_of_birth_year_placeholder),
                    modifier = Modifier.weight(1f),
                    maxLength = YEAR_CHARACTER_LIMIT,
                    keyboardType = KeyboardType.Number,
                )
            }
            Spacer(modifier = Modifier.height(PaystackTheme.dimensions.spacing.double))
            // The enabled flag comes from the step, so the step alone decides when the entered
            // date may be submitted.
            PrimaryButton(
                text = stringResource(R.string.pstk_card_payment_authorize_payment),
                onClick = step::submitData,
                enabled = isAuthorizationButtonEnabled,
            )
            // Cancelling is left to the caller and does not reset or notify the step.
            StackTextButton(
                text = stringResource(R.string.pstk_card_payment_cancel_transaction),
                onClick = onCancel,
                modifier = Modifier.fillMaxWidth().padding(PaystackTheme.dimensions.spacing.double),
            )
        }
    }
}
