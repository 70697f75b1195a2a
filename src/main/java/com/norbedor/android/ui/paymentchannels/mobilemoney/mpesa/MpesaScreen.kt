/*
 * Shows the mobile money payment flow by collecting the session's state flows and rendering one
 * composable for the current payment state. Each composable's callbacks are bound to session
 * methods, so a user action changes session state and the screen recomposes into another branch.
 * The copy-icon flags come from their own flows and are used only by the offline details branch.
 * The number form, offline details and steps screens add horizontal padding to the given modifier,
 * while the other branches use it unchanged.
 */
package com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.LoadingScreen
import com.norbedor.android.ui.paymentchannels.mobilemoney.MobileMoneyPaymentState as MpesaPaymentState
import com.norbedor.android.ui.paymentchannels.mobilemoney.MobileMoneySession
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.inprogress.MpesaProgressUi
import com.norbedor.android.ui.paymentchannels.mobilemoney.numberform.MobileMoneyNumberFormState as MpesaNumberFormState
import com.norbedor.android.ui.paymentchannels.mobilemoney.numberform.MobileMoneyNumberFormUi
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.offline.MpesaOfflineUi
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.offline.PayWithLipaSteps
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.paymenterror.MpesaOfflineErrorUi
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.paymenterror.MpesaPaymentErrorUi
import com.norbedor.android.ui.theme.PaystackTheme

/**
 * The screen of each state of a mobile money session; the built [MobileMoneySession] plays the
 * part of this version's Mpesa view model.
 */
@Composable
internal fun MpesaScreen(
    mpesaViewModel: MobileMoneySession,
    modifier: Modifier = Modifier
) {
    // Each collectAsState subscribes for as long as this composable is in composition, and any
    // emission recomposes it. All four flows are collected whatever the current state is, even
    // when the branch shown doesn't read them.
    val mpesaPaymentsState: MpesaPaymentState by mpesaViewModel.state.collectAsState()
    val numberFormUiState: MpesaNumberFormState by mpesaViewModel.numberFormUiState.collectAsState()
    val showPaybillNumberCopyIcon by mpesaViewModel.showPaybillNumberCopyIcon.collectAsState()
    val showAccountNumberCopyIcon by mpesaViewModel.showAccountNumberCopyIcon.collectAsState()

    // run only executes the block and changes nothing about what is rendered.
    run {
        // Objects such as EnterNumber are matched by equality and the other states by type. A
        // state not matched here reaches the else branch and renders nothing.
        when (mpesaPaymentsState) {
            MpesaPaymentState.EnterNumber -> {
                // Pay goes to payOnline and the secondary button goes to payOffline, which is
                // shown only when the session reports offline support.
                MobileMoneyNumberFormUi(
                    state = numberFormUiState,
                    onPhoneNumberChanged = mpesaViewModel::onPhoneNumberChanged,
                    onProviderChanged = mpesaViewModel::onProviderSelected,
                    onPayClicked = mpesaViewModel::payOnline,
                    onSecondaryClicked = mpesaViewModel::payOffline,
                    showSecondary = mpesaViewModel.supportsOfflinePayment,
                    modifier = modifier.padding(horizontal = PaystackTheme.dimensions.spacing.double)
                )
            }

            is MpesaPaymentState.ShowOfflineDetails -> {
                // The explicit cast is needed because a property read through the by delegate
                // cannot be smart cast after the is check. The same applies in the other cast
                // branches.
                val state = mpesaPaymentsState as MpesaPaymentState.ShowOfflineDetails
                // The copy flags are separate flows, so an icon can change after a copy click
                // starts its countdown timer without a new ShowOfflineDetails state being emitted.
                MpesaOfflineUi(
                    formattedAmount = state.amount,
                    paybillNumber = state.paybillNumber,
                    accountNumber = state.accountNumber,
                    showPaybillNumberCopyIcon = showPaybillNumberCopyIcon,
                    showAccountNumberCopyIcon = showAccountNumberCopyIcon,
                    onViewStepsClick = mpesaViewModel::showPayWithLipaSteps,
                    onPaymentCompleteButtonClick = mpesaViewModel::checkOfflinePaymentStatus,
                    onChangePaymentOptionButtonClick = mpesaViewModel::switchToOnline,
                    onCopyPaybillNumberClick = mpesaViewModel::startCopyPaybillNumberCountdownTimer,
                    onCopyAccountNumberClick = mpesaViewModel::startCopyAccountNumberCountdownTimer,
                    modifier = modifier.padding(horizontal = PaystackTheme.dimensions.spacing.double)
                )
            }

            is MpesaPaymentState.InProgress -> {
                val state = mpesaPaymentsState as MpesaPaymentState.InProgress
                // Both timing values are passed in milliseconds: timeRemainingMs sets where the
                // countdown starts and requeryDelayTimeMs sets the polling delay.
                MpesaProgressUi(
                    phoneNumber = state.phoneNumber,
                    instruction = state.instruction,
                    countdownStartTime = state.timeRemainingMs,
                    pollingDelayDuration = state.requeryDelayTimeMs,
                    modifier = modifier
                )
            }

            // Uses the fixed transaction status string, unlike Loading, which takes its message
            // from the state.
            MpesaPaymentState.VerifyingPayment -> {
                LoadingScreen(
                    message = stringResource(R.string.pstk_checking_transaction_status),
                    modifier = modifier
                )
            }

            is MpesaPaymentState.ShowPayWithLipaSteps -> {
                // The steps screen's only button returns to the offline details through
                // showOfflineDetails.
                PayWithLipaSteps(
                    onButtonClick = mpesaViewModel::showOfflineDetails,
                    modifier = modifier.padding(horizontal = PaystackTheme.dimensions.spacing.double)
                )
            }

            is MpesaPaymentState.Error -> {
                // The three buttons lead to three paths: pay offline, retry with the same number,
                // or go back to online entry to choose another number.
                MpesaPaymentErrorUi(
                    message = (mpesaPaymentsState as MpesaPaymentState.Error).message,
                    onPayDirectlyButtonClick = mpesaViewModel::payOffline,
                    onTryAgainButtonClick = mpesaViewModel::retrySameNumber,
                    onDifferentMobileMoneyNumberButtonClick = mpesaViewModel::switchToOnline,
                    modifier = modifier
                )
            }

            is MpesaPaymentState.Loading -> {
                // A null message becomes an empty string, so the loading screen always gets a
                // non-null message.
                LoadingScreen(
                    message = (mpesaPaymentsState as MpesaPaymentState.Loading).message.orEmpty(),
                    modifier = modifier
                )
            }

            is MpesaPaymentState.OfflineError -> {
                val state = mpesaPaymentsState as MpesaPaymentState.OfflineError
                // Checking status uses the same checkOfflinePaymentStatus as the offline details
                // screen, and paying again goes through retryPayOffline instead of payOffline.
                MpesaOfflineErrorUi(
                    message = state.message,
                    isStatusCheck = state.showSwitchToOnline,
                    onCheckPaymentStatusButtonClick = mpesaViewModel::checkOfflinePaymentStatus,
                    onNewMobileNumberButtonClick = mpesaViewModel::switchToOnline,
                    onPayWithMpesaButtonClick = mpesaViewModel::retryPayOffline,
                    modifier = modifier
                )
            }

            else -> {
                // Other states show nothing
            }
        }
    }
}
