/*
 * Drives the payment sheet: it loads the transaction for an access code, builds a channel menu
 * from channels that both the transaction and the repository support, and publishes a
 * SheetDestination for observers. Choosing a channel starts a session whose scope is a child
 * SupervisorJob of viewModelScope. The session reports back through the PaymentSessionHost
 * callbacks, and each callback cancels that scope before setting the next destination. Every new
 * scope and every callback ends the previous session first, so at most one session job is live.
 */
package com.norbedor.android.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.norbedor.android.core.PaystackConfig
import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.core.api.models.PaymentChannel
import com.norbedor.android.core.api.models.PaystackError
import com.norbedor.android.core.logging.Logger
import com.norbedor.android.ui.data.transaction.TransactionRepository
import com.norbedor.android.ui.models.Charge
import com.norbedor.android.ui.models.PaymentChannelMenuItem
import com.norbedor.android.ui.paymentchannels.PaymentChannelMenuBuilder
import com.norbedor.android.ui.paymentchannels.mobilemoney.MobileMoneyKeys
import com.norbedor.android.ui.paymentchannels.qr.QRVariant
import com.norbedor.android.ui.paymentchannels.zap.ZapSupportKt.zapBankId
import com.norbedor.android.ui.utilities.StringProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// Owns the channel menu, the active channel's session and the destination state.
internal class PaymentSheetViewModel(
    private val dependencies: SheetDependencies,
    accessCode: String?,
) : ViewModel(),
    PaymentSessionHost {
    private val transactionRepository = dependencies.repository
    private val stringProvider = dependencies.stringProvider
    private val channelMenuBuilder = PaymentChannelMenuBuilder(stringProvider)

    // Job of the active channel's session; cancelled every time the active channel changes.
    // A child of [viewModelScope], so clearing the sheet still cancels it.
    private var sessionJob: Job? = null

    /**
     * Starts at Loading and moves to Error, SelectChannel, a channel destination or Success; only
     * this class writes it.
     */
    private val _destination = MutableStateFlow<SheetDestination>(SheetDestination.Loading)
    val destination: StateFlow<SheetDestination> = _destination.asStateFlow()

    /**
     * Null until getByAccessCode succeeds; onChannelSelected requires it to be set.
     */
    private val _transactionAccessData = MutableStateFlow<AccessCodeData?>(null)
    val transactionAccessData: StateFlow<AccessCodeData?> = _transactionAccessData.asStateFlow()

    // The channel menu built when the transaction loaded; the picker switches channels by
    // re-offering this list.
    private var menu: List<PaymentChannelMenuItem> = emptyList()

    /**
     * With no access code the sheet goes straight to an error destination and nothing is loaded.
     */
    init {
        if (accessCode == null) {
            val error = IllegalStateException("No transaction access code provided")
            _destination.value =
                SheetDestination.Error(
                    stringProvider.getString(R.string.pstk_could_not_start_transaction),
                    error,
                )
        } else {
            loadTransaction(accessCode)
        }
    }

    private fun loadTransaction(accessCode: String) {
        // Runs in viewModelScope, so the load stops if the view model is cleared; on success the
        // menu decides the next destination, on failure the error becomes it.
        viewModelScope.launch {
            transactionRepository
                .getByAccessCode(accessCode)
                .onSuccess { data ->
                    _transactionAccessData.value = data
                    buildChannelMenu(data)
                }.onFailure { error ->
                    Logger.error(error, error.message.orEmpty())
                    _destination.value = SheetDestination.Error(error)
                }
        }
    }

    private fun buildChannelMenu(data: AccessCodeData) {
        // Example: transaction channels [CARD, QR], supported {CARD, ZAP} and a non-null zapBankId
        // give [CARD, ZAP]; QR is dropped as unsupported and ZAP comes from the bank check, not
        // from the transaction's list.
        val supported = transactionRepository.supportedPaymentChannels
        val available =
            buildList {
                addAll(data.channels.filter { it in supported })
                if (PaymentChannel.ZAP in supported && zapBankId(data) != null) {
                    add(PaymentChannel.ZAP)
                }
            }
        // With no usable channel the sheet ends at an error and menu stays empty.
        if (available.isEmpty()) {
            val error = PaystackError("No supported payment methods on transaction")
            Logger.error(error)
            _destination.value = SheetDestination.Error(error)
            return
        }
        val local = data.channelOptions
        menu = channelMenuBuilder.build(available, local, data.currency)
        // singleOrNull is null both for an empty menu and for more than one item; exactly one item
        // skips the picker and opens that channel directly.
        val only = menu.singleOrNull()
        if (only != null) {
            // Open the first channel in the menu
            onChannelSelected(only.paymentChannel, only.providerKey)
            return
        }
        // Empty menu; show channel selection screen
        _destination.value = SheetDestination.SelectChannel(menu)
    }

    // Starts a channel flow from the menu.
    fun onChannelSelected(
        channel: PaymentChannel,
        providerKey: String,
    ) {
        // Throws IllegalStateException when no transaction is loaded; every menu path runs only
        // after a successful load.
        val data = checkNotNull(transactionAccessData.value) { "No transaction loaded" }
        // A new session scope for the new channel's session.
        val scope = newSessionScope()
        // Each session factory gets this view model as its host, so a session may call onCharged
        // or onSessionError while still being built, which ends this scope before the destination
        // is set.
        val nextDestination =
            when (channel) {
                PaymentChannel.ZAP -> SheetDestination.Zap(dependencies.zapSession(scope, data, this))
                PaymentChannel.QR -> SheetDestination.QR(
                    dependencies.qrSession(scope, data, QRVariant.from(providerKey), this),
                )
                PaymentChannel.CAPITEC_PAY -> SheetDestination.CapitecPay(dependencies.capitecPaySession(scope, data, this))
                PaymentChannel.BANK_TRANSFER -> SheetDestination.Transfer(dependencies.transferSession(scope, data, this))
                PaymentChannel.MOBILE_MONEY -> mobileMoneyDestination(scope, data, providerKey)
                PaymentChannel.CARD -> SheetDestination.Card(dependencies.cardSession(scope, data, this))
                else -> SheetDestination.Unsupported
            }
        // If the session already ended while starting (cancelling this scope), keep the
        // destination it set instead of overwriting it.
        if (scope.isActive) {
            _destination.value = nextDestination
        }
    }

    private fun mobileMoneyDestination(
        scope: CoroutineScope,
        data: AccessCodeData,
        providerKey: String,
    ): SheetDestination {
        // Unsupported when no country resolves from the merchant's providers.
        val providers = data.channelOptions.mobileMoney.orEmpty().map { it.key }
        // Only the providers' keys decide the country; the chosen providerKey goes to the session
        // and plays no part in this check.
        val country = MobileMoneyKeys.resolveCountryFromProviders(providers)
        return if (country == null) {
            SheetDestination.Unsupported
        } else {
            SheetDestination.MobileMoney(
                dependencies.mobileMoneySession(scope, data, providerKey, this),
            )
        }
    }

    // Switch to another channel: tears down the live channel flow and returns to the picker.
    override fun onChangeChannel() {
        // Cancels the old session's coroutines before the picker reappears with the menu kept from
        // the load.
        endSession()
        _destination.value = SheetDestination.SelectChannel(menu)
    }

    /**
     * The merchant name falls back to empty when no transaction data is held.
     */
    override fun onCharged(charge: Charge) {
        endSession()
        _destination.value = SheetDestination.Success(charge, transactionAccessData.value?.merchantName.orEmpty())
    }

    /**
     * Any error a session reports replaces the sheet with an error destination after the session
     * is cancelled.
     */
    override fun onSessionError(error: Throwable) {
        endSession()
        _destination.value = SheetDestination.Error(error)
    }

    // A fresh sessionJob under the viewModelScope, returning that new scope. [endSession]
    // cancels whatever was current first.
    private fun newSessionScope(): CoroutineScope {
        endSession()
        // Parenting on viewModelScope's Job ties the session to the view model's lifetime, and
        // SupervisorJob keeps a failing child coroutine from cancelling its siblings or the view
        // model scope.
        val session = SupervisorJob(parent = viewModelScope.coroutineContext[Job])
        sessionJob = session
        // The session Job replaces viewModelScope's Job in the combined context, so cancelling
        // sessionJob cancels only coroutines launched in this scope.
        return CoroutineScope(viewModelScope.coroutineContext + session)
    }

    private fun endSession() {
        // Does nothing when no session is active; nulling the field records that none is live.
        sessionJob?.cancel()
        sessionJob = null
    }

    /**
     * create accepts PaymentSheetViewModel or any supertype of it and throws
     * IllegalArgumentException for other classes.
     */
    class Factory(
        private val config: PaystackConfig,
        private val accessCode: String?,
        private val appContext: Context,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            if (modelClass.isAssignableFrom(PaymentSheetViewModel::class.java)) {
                // Each creation builds fresh SheetDependencies from the config and application
                // context.
                PaymentSheetViewModel(SheetDependencies(config, appContext), accessCode) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
    }
}
