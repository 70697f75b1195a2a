/*
 * Maps the view model's destination flow to one screen per destination, and maps the card
 * session's step flow to one authorisation form per step. The view model and the sessions own all
 * state; these composables only collect it and forward user actions back as method calls. The card
 * steps share AuthForm, which swaps a step's fields for a spinner while it submits and always
 * keeps the cancel button. Success waits a fixed delay before reporting, and QR shows its
 * session's own states.
 */
package com.norbedor.android.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.norbedor.android.ui.components.LoadingScreen
import com.norbedor.android.ui.components.PaymentErrorUi
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.components.buttons.StackTextButton
import com.norbedor.android.ui.components.views.inputs.PinInputField
import com.norbedor.android.ui.components.views.inputs.PrimaryDropDownMenu
import com.norbedor.android.ui.components.views.inputs.textfield.StackTextField
import com.norbedor.android.ui.components.views.text.PaymentTitleText
import com.norbedor.android.ui.models.Charge
import com.norbedor.android.ui.paymentchannels.PaymentChannelMenu
import com.norbedor.android.ui.paymentchannels.capitecpay.CapitecPayScreen
import com.norbedor.android.ui.paymentchannels.card.AddressStep
import com.norbedor.android.ui.paymentchannels.card.CardDetailsStep
import com.norbedor.android.ui.paymentchannels.card.CardSession
import com.norbedor.android.ui.paymentchannels.card.CardStep
import com.norbedor.android.ui.paymentchannels.card.DateOfBirthStep
import com.norbedor.android.ui.paymentchannels.card.OtpStep
import com.norbedor.android.ui.paymentchannels.card.PhoneStep
import com.norbedor.android.ui.paymentchannels.card.PinStep
import com.norbedor.android.ui.paymentchannels.card.RedirectStep
import com.norbedor.android.ui.paymentchannels.card.auth.redirect.RedirectAuth
import com.norbedor.android.ui.paymentchannels.card.cardform.views.CardDetails
import com.norbedor.android.ui.paymentchannels.card.dateofbirth.views.DateOfBirthView
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.MpesaScreen
import com.norbedor.android.ui.paymentchannels.qr.QRPaymentState
import com.norbedor.android.ui.paymentchannels.qr.QRSession
import com.norbedor.android.ui.paymentchannels.qr.awaitingscan.QRDisplayUi
import com.norbedor.android.ui.paymentchannels.transfer.TransferScreen
import com.norbedor.android.ui.paymentchannels.zap.ZapScreen
import com.norbedor.android.ui.theme.PaystackTheme
import kotlinx.coroutines.delay

/**
 * The sheet's content: the screen for the view model's current destination. A finished charge
 * goes to [onComplete] once the success screen has shown; cancel actions of the card steps go to
 * [onCancel] (the scaffold asks for confirmation); closing a terminal error goes to [onError]
 * with the transaction's reference.
 */
@Composable
internal fun PaymentContainerUi(
    model: PaymentSheetViewModel,
    modifier: Modifier = Modifier,
    onComplete: (Charge) -> Unit,
    onCancel: () -> Unit,
    onError: (Throwable, String?) -> Unit,
) {
    // Recomposes on every new destination; the view model decides the order in which they come.
    val destination by model.destination.collectAsState()
    // Read only so that a terminal error can hand back the transaction's reference, which may
    // still be null.
    val accessData by model.transactionAccessData.collectAsState()
    // One padded, full-width modifier shared by every screen, so each destination lines up the
    // same way.
    val contentModifier = Modifier.fillMaxWidth().padding(PaystackTheme.dimensions.spacing.double)
    // The card flow scrolls in CardPaymentUi: its card form scrolls itself, and a second vertical
    // scroll around it would measure it with an infinite height.
    val scroll = if (destination is SheetDestination.Card) Modifier else Modifier.verticalScroll(rememberScrollState())
    // The caller's modifier comes first, so any size it sets applies before the scroll.
    Column(modifier = modifier.then(scroll)) {
        when (val current = destination) {
            SheetDestination.Loading -> LoadingScreen(contentModifier)

            is SheetDestination.SelectChannel -> PaymentChannelMenu(
                channelOptions = current.menu,
                onChannelClick = { model.onChannelSelected(it.paymentChannel, it.providerKey) },
                modifier = contentModifier,
            )

            is SheetDestination.Card -> CardPaymentUi(current.session, onCancel, contentModifier)

            is SheetDestination.Success -> PaymentSuccessUi(current.charge, current.merchantName, onComplete, contentModifier)

            is SheetDestination.Error -> PaymentErrorUi(current.displayText, contentModifier) {
                // Only a terminal error leaves the sheet; any other error offers another channel,
                // so the buyer can retry.
                if (current.isTerminal) {
                    PrimaryButton(
                        text = stringResource(R.string.pstk_payment_action_cancel_text),
                        onClick = { onError(current.error, accessData?.reference) },
                    )
                } else {
                    PrimaryButton(
                        text = stringResource(R.string.pstk_transfer_change_payment_method),
                        onClick = model::onChangeChannel,
                    )
                }
            }

            // Shown for a channel this sheet has no screen for; the only way on is to pick another
            // channel.
            SheetDestination.Unsupported -> PaymentErrorUi(
                stringResource(R.string.pstk_unsupported_payment_channel),
                contentModifier,
            ) {
                PrimaryButton(
                    text = stringResource(R.string.pstk_transfer_change_payment_method),
                    onClick = model::onChangeChannel,
                )
            }

            is SheetDestination.MobileMoney -> MpesaScreen(current.session, contentModifier)

            is SheetDestination.Transfer -> TransferScreen(current.session, contentModifier)

            is SheetDestination.Zap -> ZapScreen(current.session, contentModifier)

            is SheetDestination.CapitecPay -> CapitecPayScreen(current.session, contentModifier)

            is SheetDestination.QR -> QRUi(current.session, contentModifier)
        }
    }
}

/** The card flow: the screen of the session's current step. */
@Composable
private fun CardPaymentUi(session: CardSession, onCancel: () -> Unit, modifier: Modifier) {
    // Step changes come from the session, for example from the PIN step to OTP after the bank
    // answers.
    val step by session.state.collectAsState()
    // The steps but the card form (which scrolls itself) scroll here.
    val scrolled = modifier.verticalScroll(rememberScrollState())
    // CardDetails gets the unscrolled modifier because it scrolls itself; every other step gets
    // the scrolled one.
    when (val current = step) {
        is CardDetailsStep -> CardDetails(current, session.googlePayCoordinator, modifier)
        is PinStep -> PinUi(current, onCancel, scrolled)
        is OtpStep -> OtpUi(current, onCancel, scrolled)
        is PhoneStep -> PhoneUi(current, onCancel, scrolled)
        is AddressStep -> AddressUi(current, onCancel, scrolled)
        is DateOfBirthStep -> DateOfBirthView(current, scrolled, onComplete = {}, onCancel = onCancel)
        is RedirectStep -> RedirectAuth(current, onCancel, scrolled)
        is CardStep.Error -> PaymentErrorUi(current.message, scrolled) {
            // An unrecoverable card error shows the message with no button, so the sheet's own
            // close is the only exit.
            if (current.isRecoverable) {
                PrimaryButton(
                    text = stringResource(R.string.pstk_card_payment_error_btn_try_another_card),
                    onClick = session::restartCardPayment,
                )
            }
        }
        else -> LoadingScreen(scrolled)
    }
}

/** PIN: four masked cells; the step submits once four digits are in. */
@Composable
private fun PinUi(step: PinStep, onCancel: () -> Unit, modifier: Modifier) {
    val pin by step.pin.collectAsState()
    val isSubmitting by step.isSubmittingPin.collectAsState()
    AuthForm(stringResource(R.string.pstk_card_payment_pin_instruction), isSubmitting, onCancel, modifier) {
        // take(4) caps the field at four characters, so a paste of "123456" stores "1234"; input
        // is dropped while a submit is running so the PIN cannot change under it.
        PinInputField(value = pin, onValueChange = { if (!isSubmitting) step.onPinChanged(it.take(4)) })
    }
}

/** OTP: the bank's instruction, the code field, submit, and resend once the delay has passed. */
@Composable
private fun OtpUi(step: OtpStep, onCancel: () -> Unit, modifier: Modifier) {
    val state by step.state.collectAsState()
    // The bank's own instruction wins; when it sends none, the generic OTP text is shown.
    AuthForm(state.instruction ?: stringResource(R.string.pstk_otp_instruction), state.isSubmitting, onCancel, modifier) {
        StackTextField(
            value = state.otp,
            onValueChange = step::onOtpChanged,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.pstk_otp_input_placeholder)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        )
        Spacer(Modifier.height(PaystackTheme.dimensions.spacing.double))
        // Disabled until the step says the code is valid, so a half-typed code cannot be sent.
        PrimaryButton(
            text = stringResource(R.string.pstk_card_payment_authorize_payment),
            onClick = step::submit,
            enabled = state.isValid,
        )
        // Resend appears only when the step has enabled it and the resend limit has not been
        // reached.
        if (state.enableResendOtp && !state.otpResendLimited) {
            StackTextButton(text = stringResource(R.string.pstk_resend_otp), onClick = step::requestResendOtp)
        }
    }
}

/** Phone number the bank asks for. */
@Composable
private fun PhoneUi(step: PhoneStep, onCancel: () -> Unit, modifier: Modifier) {
    val state by step.state.collectAsState()
    AuthForm(stringResource(R.string.pstk_phone_number_auth_form_instruction), state.isSubmitting, onCancel, modifier) {
        StackTextField(
            value = state.phoneNumber,
            onValueChange = step::onPhoneNumberChanged,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.pstk_phone_number_input_placeholder)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        )
        Spacer(Modifier.height(PaystackTheme.dimensions.spacing.double))
        PrimaryButton(
            text = stringResource(R.string.pstk_card_payment_authorize_payment),
            onClick = step::submit,
            enabled = state.isValid,
        )
    }
}

/** Billing address: street, city, state (from the country's list) and zip code. */
@Composable
private fun AddressUi(step: AddressStep, onCancel: () -> Unit, modifier: Modifier) {
    val states by step.states.collectAsState()
    val isSubmitting by step.isSubmitting.collectAsState()
    // These fields live only in this composable, so they survive recomposition but reset if the
    // step leaves and re-enters composition.
    var street by remember { mutableStateOf("") }
    var city by remember { mutableStateOf("") }
    // Null means no state has been picked yet, which keeps submit disabled.
    var stateIndex by remember { mutableStateOf<Int?>(null) }
    var zipCode by remember { mutableStateOf("") }
    AuthForm(stringResource(R.string.pstk_card_payment_address_title), isSubmitting, onCancel, modifier) {
        StackTextField(
            value = street,
            onValueChange = { street = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.pstk_card_payment_address_street_label)) },
        )
        StackTextField(
            value = city,
            onValueChange = { city = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.pstk_card_payment_address_city_label)) },
        )
        // The list shows names only; the index picked here is turned back into a state below.
        PrimaryDropDownMenu(
            items = states.map { it.name },
            onItemSelected = { stateIndex = it },
            modifier = Modifier.fillMaxWidth(),
            selectedIndex = stateIndex,
            label = stringResource(R.string.pstk_card_payment_address_state_label),
        )
        StackTextField(
            value = zipCode,
            onValueChange = { zipCode = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.pstk_card_payment_address_zipcode_label)) },
        )
        Spacer(Modifier.height(PaystackTheme.dimensions.spacing.double))
        // getOrNull guards against an index that no longer exists; if index 5 was picked and the
        // list now has 3 states, state is null and submit turns off.
        val state = stateIndex?.let { states.getOrNull(it) }
        PrimaryButton(
            text = stringResource(R.string.pstk_card_payment_authorize_payment),
            onClick = { step.submit(street, city, state?.name.orEmpty(), zipCode) },
            enabled = street.isNotBlank() && city.isNotBlank() && state != null && zipCode.isNotBlank(),
        )
    }
}

/** An authorisation step: its instruction, its [content] (or a spinner while submitting), cancel. */
@Composable
private fun AuthForm(
    instruction: String,
    isSubmitting: Boolean,
    onCancel: () -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    val theme = PaystackTheme
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        PaymentTitleText(text = instruction)
        Spacer(Modifier.height(theme.dimensions.spacing.double))
        // The title and cancel stay visible while submitting, so the buyer can still cancel during
        // a slow request.
        if (isSubmitting) LoadingScreen() else content()
        StackTextButton(
            text = stringResource(R.string.pstk_card_payment_cancel_transaction),
            onClick = onCancel,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/** The success tick and text; the sheet reports [charge] after [SuccessDisplayMillis]. */
@Composable
private fun PaymentSuccessUi(charge: Charge, merchantName: String, onComplete: (Charge) -> Unit, modifier: Modifier) {
    // Keyed on charge, so a new charge restarts the wait; if the screen leaves composition first,
    // the effect is cancelled and onComplete is not called.
    LaunchedEffect(charge) {
        delay(SuccessDisplayMillis)
        onComplete(charge)
    }
    val theme = PaystackTheme
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(R.drawable.pstk_ic_success), contentDescription = stringResource(R.string.pstk_success))
        Spacer(Modifier.height(theme.dimensions.spacing.double))
        PaymentTitleText(text = stringResource(R.string.pstk_result_screen_success_title))
        // Empty parts are dropped before joining, so an empty merchant name gives just the
        // subtitle with no dangling separator.
        Text(
            text = listOf(stringResource(R.string.pstk_result_screen_success_subtitle), merchantName)
                .filter { it.isNotEmpty() }.joinToString(" · "),
            modifier = Modifier.fillMaxWidth(),
            style = theme.typography.body.body14R,
            color = theme.colors.primaryColors.navy03,
            textAlign = TextAlign.Center,
        )
    }
}

/** QR: the code to scan once generated, else the session's loading and error states. */
@Composable
private fun QRUi(session: QRSession, modifier: Modifier) {
    val state by session.state.collectAsState()
    // LoadingQR and Verifying both show a spinner; only AwaitingScan shows the code, and Error
    // offers a retry through the session.
    when (val current = state) {
        QRPaymentState.LoadingQR -> LoadingScreen(modifier)
        is QRPaymentState.Error -> PaymentErrorUi(current.message, modifier) {
            PrimaryButton(text = stringResource(R.string.pstk_qr_try_again), onClick = session::retry)
        }
        is QRPaymentState.AwaitingScan -> QRDisplayUi(
            variant = session.variant,
            qrDetails = current.details,
            amount = session.amount,
            warningMessage = current.inlineBanner,
            onCompletedPayment = session::userTappedCompletedPayment,
            onChangePaymentMethod = session::userTappedChangePaymentMethod,
            modifier = modifier,
        )
        is QRPaymentState.Verifying -> LoadingScreen(modifier)
    }
}

/** How long the success screen shows before the sheet reports the charge. */
private const val SuccessDisplayMillis = 1_000L
