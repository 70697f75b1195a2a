package com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.LoadingScreen
import com.norbedor.android.ui.paymentchannels.mobilemoney.MobileMoneyViewModelProviderFactory
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.inprogress.MpesaProgressUi
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.numberform.MpesaNumberFormState
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.numberform.MpesaNumberFormUi
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.offline.MpesaOfflineUi
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.offline.PayWithLipaSteps
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.paymenterror.MpesaOfflineErrorUi
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.paymenterror.MpesaPaymentErrorUi
import com.norbedor.android.ui.theme.PaystackTheme

@Composable
internal fun MpesaScreen(
    viewModelsProviderFactory: MobileMoneyViewModelProviderFactory,
    modifier: Modifier = Modifier
) {
    // This runs outside the provider below, so the Mpesa view model itself comes from the outer
    // store owner supplied by the caller.
    val mpesaViewModel: MpesaViewModel =
        viewModel(factory = viewModelsProviderFactory)

    // Each emission from these flows recomposes the screen.
    val mpesaPaymentsState: MpesaPaymentState by mpesaViewModel.mpesaPaymentsState.collectAsState()
    val numberFormUiState: MpesaNumberFormState by mpesaViewModel.numberFormUiState.collectAsState()
    val showPaybillNumberCopyIcon by mpesaViewModel.showPaybillNumberCopyIcon.collectAsState()
    val showAccountNumberCopyIcon by mpesaViewModel.showAccountNumberCopyIcon.collectAsState()

    // Child screens that call viewModel() inside this block get their view models from the flow's
    // own store owner instead of the outer one, so they share the Mpesa flow's lifetime.
    CompositionLocalProvider(
        LocalViewModelStoreOwner provides mpesaViewModel.mpesaFlowViewModelStoreOwner
    ) {
        // Any state not listed in these branches renders nothing.
        when (mpesaPaymentsState) {
            MpesaPaymentState.EnterNumber -> {
                // Form-style screens get horizontal padding here. Progress, loading and error
                // screens use the caller's modifier unchanged.
                MpesaNumberFormUi(
                    numberFormUiState = numberFormUiState,
                    onPhoneNumberChanged = mpesaViewModel::onPhoneNumberChanged,
                    onSpinnerClick = mpesaViewModel::payOnline,
                    onPayDirectlyButtonClick = mpesaViewModel::payOffline,
                    modifier = modifier.padding(horizontal = PaystackTheme.dimensions.spacing.double)
                )
            }

            is MpesaPaymentState.ShowOfflineDetails -> {
                // Delegated state properties cannot be smart-cast, so each branch casts
                // explicitly. The cast cannot fail because the when branch has already matched the
                // type.
                val state = mpesaPaymentsState as MpesaPaymentState.ShowOfflineDetails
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
                // The countdown starts from the time left in this state, not a fixed total.
                // Re-entering the state resumes the remaining time.
                val state = mpesaPaymentsState as MpesaPaymentState.InProgress
                MpesaProgressUi(
                    phoneNumber = state.phoneNumber,
                    instruction = state.instruction,
                    countdownStartTime = state.timeLeftMs,
                    pollingDelayDuration = state.requeryDelayMs,
                    modifier = modifier
                )
            }

            MpesaPaymentState.VerifyingPayment -> {
                LoadingScreen(
                    message = stringResource(R.string.pstk_checking_transaction_status),
                    modifier = modifier
                )
            }

            is MpesaPaymentState.ShowPayWithLipaSteps -> {
                PayWithLipaSteps(
                    onButtonClick = mpesaViewModel::showOfflineDetails,
                    modifier = modifier.padding(horizontal = PaystackTheme.dimensions.spacing.double)
                )
            }

            is MpesaPaymentState.Error -> {
                MpesaPaymentErrorUi(
                    message = (mpesaPaymentsState as MpesaPaymentState.Error).message,
                    onPayDirectlyButtonClick = mpesaViewModel::payOffline,
                    onTryAgainButtonClick = mpesaViewModel::retrySameNumber,
                    onDifferentMobileMoneyNumberButtonClick = mpesaViewModel::switchToOnline,
                    modifier = modifier
                )
            }

            is MpesaPaymentState.Loading -> {
                // A null loading message is passed as an empty string.
                LoadingScreen(
                    message = (mpesaPaymentsState as MpesaPaymentState.Loading).message.orEmpty(),
                    modifier = modifier
                )
            }

            is MpesaPaymentState.OfflineError -> {
                // isStatusRequery tells the error screen whether the failure came from a status
                // check or from the offline payment request.
                val state = mpesaPaymentsState as MpesaPaymentState.OfflineError
                MpesaOfflineErrorUi(
                    message = state.message,
                    isStatusCheck = state.isStatusRequery,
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
