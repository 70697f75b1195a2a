/*
 * Runs the card payment flow as a state machine. Charge results passed to
 * processCardChargeResponse become CardPaymentsState values that the UI reads from
 * cardPaymentsState. A successful charge goes to onPaymentComplete, and fatal failures go to
 * onError. A pending status schedules a delayed re-check whose result comes back through the same
 * handler. Each state class gets its own ViewModelStore from cardFlowViewModelStoreOwner; when the
 * state changes, a collector clears the stores that belong to other state classes.
 */
package com.norbedor.android.ui.paymentchannels.card

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.core.api.models.PaystackError
import com.norbedor.android.core.api.models.TransactionStatus
import com.norbedor.android.core.logging.Logger
import com.norbedor.android.ui.R
import com.norbedor.android.ui.data.transaction.TransactionRepository
import com.norbedor.android.ui.models.Charge
import com.norbedor.android.ui.utilities.StringProvider
import com.norbedor.android.ui.utilities.PaystackErrorExtKt.isFatal
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class CardPaymentViewModel(
    private val transactionRepository: TransactionRepository,
    private val transactionAccessData: AccessCodeData,
    private val stringProvider: StringProvider,
    private val onPaymentComplete: (Charge) -> Unit,
    private val onError: (Throwable) -> Unit,
) : ViewModel() {

    /**
     * Starts on CardDetails, and every handler below replaces the whole value through update.
     */
    private val _cardPaymentsState: MutableStateFlow<CardPaymentsState> =
        MutableStateFlow(CardPaymentsState.CardDetails)

    /**
     * Keyed by the canonical class name of a state, so child view models live only as long as the
     * flow stays in that kind of state.
     */
    private val paymentFlowVmStores = mutableMapOf<String, ViewModelStore>()
    val cardFlowViewModelStoreOwner = object : ViewModelStoreOwner {
        override val viewModelStore: ViewModelStore
            get() {
                // The key is the class, not the instance, so OtpAuth("a") and OtpAuth("b") share
                // one store.
                val className = _cardPaymentsState.value::class.java.canonicalName
                if (className == null) {
                    Logger.error("Unable to get canonical name for ${_cardPaymentsState.value::class.java}")
                    // This fallback store is not cached, so each read gets a fresh, empty store.
                    return ViewModelStore()
                }
                val viewModelStore = paymentFlowVmStores[className]
                if (viewModelStore == null) {
                    val vmStore = ViewModelStore()
                    paymentFlowVmStores[className] = vmStore
                    return vmStore
                } else {
                    return viewModelStore
                }
            }
    }

    init {
        viewModelScope.launch {
            // StateFlow emits the current value first and then each change, with equal values
            // merged. On each emission, every store not keyed by the current class is removed and
            // cleared; for example, going from CardPin to Pending clears the CardPin store.
            _cardPaymentsState.collect {
                it::class.java.canonicalName?.let { className ->
                    val keysToRemove = paymentFlowVmStores.keys.filter { it != className }
                    keysToRemove.forEach { key -> paymentFlowVmStores.remove(key)?.clear() }
                }
            }
        }
    }

    val cardPaymentsState: StateFlow<CardPaymentsState>
        get() = _cardPaymentsState


    /**
     * Waits five seconds and then queries with the access code as the reference. Because the
     * result goes back through processCardChargeResponse, a status that is still pending sets
     * Pending again and schedules another check, repeating for as long as it stays pending.
     */
    private fun checkPendingCharge() {
        viewModelScope.launch {
            delay(CHECK_PENDING_DELAY_MILLIS)
            val result = transactionRepository.checkPendingCharge(
                reference = transactionAccessData.accessCode
            )
            processCardChargeResponse(result)
        }
    }

    private fun handleAddressAuth(charge: Charge) {
        // AddressAuthentication needs a non-null country code, so a missing code becomes an empty
        // string.
        _cardPaymentsState.update { CardPaymentsState.AddressAuthentication(charge.countryCode ?: "") }
    }

    private fun handleFailure(error: Throwable) {
        Logger.error(error, error.message ?: "")
        var showInline = false
        // Both branches yield error itself; only showInline changes, and it becomes true just for
        // a non-fatal PaystackError.
        val resolvedError = if (error is PaystackError) {
            if (isFatal(error)) error
            else {
                showInline = true
                error
            }
        } else error
        // The cast holds because showInline is set only in the PaystackError branch; fatal and
        // other errors get the generic message instead.
        val message = if (showInline) (resolvedError as PaystackError).message
        else stringProvider.getString(R.string.pstk_generic_error_msg)

        _cardPaymentsState.update { CardPaymentsState.Error(message, showInline) }
        // Inline errors stay on screen without a callback, while fatal or non-Paystack errors are
        // also reported through onError.
        if (!showInline) onError(resolvedError)
    }

    private fun handlePending() {
        _cardPaymentsState.update { CardPaymentsState.Pending }
        checkPendingCharge()
    }

    private fun handleRedirect(charge: Charge) {
        // The also block runs only when authUrl is null, and its return leaves handleRedirect, so
        // no RedirectAuth state is set.
        val authUrl =
            charge.authUrl ?: stringProvider.getString(R.string.pstk_generic_error_msg).also { message ->
                _cardPaymentsState.update { CardPaymentsState.Error(message) }
                val error = PaystackError(IllegalStateException("No auth url found"))
                Logger.error(error)
                onError(error)
                return
            }
        _cardPaymentsState.update { CardPaymentsState.RedirectAuth(authUrl) }
    }

    private fun handleTimeout(charge: Charge) {
        val message = charge.displayText
            ?: stringProvider.getString(R.string.pstk_transaction_timed_out)
        // A timeout is shown as a non-recoverable error and is always reported through onError,
        // using the charge's display text when there is one.
        _cardPaymentsState.update { CardPaymentsState.Error(message, false) }
        onError(PaystackError(message))
    }

    private fun parseTransaction(charge: Charge) {
        // Statuses not listed here fall to else and leave the current state as it is.
        when (charge.status) {
            TransactionStatus.Timeout -> handleTimeout(charge)
            TransactionStatus.Pending -> handlePending()
            TransactionStatus.OpenUrl -> handleRedirect(charge)
            // Success does not change the state; the charge is handed to the completion callback.
            TransactionStatus.Success -> {
                onPaymentComplete(charge)
                return
            }
            TransactionStatus.SentOtp -> {
                _cardPaymentsState.update { CardPaymentsState.OtpAuth(charge.displayText) }
            }
            TransactionStatus.SendPhone -> {
                _cardPaymentsState.update { CardPaymentsState.PhoneNumberAuth }
            }
            TransactionStatus.SendAddress -> {
                handleAddressAuth(charge)
            }
            TransactionStatus.SendPin -> {
                _cardPaymentsState.update { CardPaymentsState.CardPin }
            }
            TransactionStatus.SendBirthday -> {
                _cardPaymentsState.update { CardPaymentsState.DateOfBirthAuthentication }
            }
            // Failed is marked recoverable and, unlike a timeout, does not call onError.
            TransactionStatus.Failed -> {
                _cardPaymentsState.update {
                    CardPaymentsState.Error(
                        message = charge.message
                            ?: stringProvider.getString(R.string.pstk_generic_error_msg),
                        true
                    )
                }
            }
            else -> Unit
        }
    }

    fun onDateOfBirthAuth() {
        _cardPaymentsState.update { CardPaymentsState.DateOfBirthAuthentication }
    }

    fun onPinAuth() {
        _cardPaymentsState.update { CardPaymentsState.CardPin }
    }

    /**
     * Any error from the 3DS step is only logged, and the result's value is ignored.
     */
    fun process3dsResponse(result: Result<Any>) {
        result.exceptionOrNull()?.let(Logger::error)
        // Check the charge status whether or not the 3DS step reported an error
        handlePending()
    }

    /**
     * Exactly one of these runs, depending on whether the result holds a charge or an exception.
     */
    fun processCardChargeResponse(result: Result<Charge>) {
        result.onSuccess(::parseTransaction)
        result.onFailure(::handleFailure)
    }

    /**
     * Going back to CardDetails also makes the collector clear every other state's store.
     */
    fun restartCardPayment() {
        _cardPaymentsState.update { CardPaymentsState.CardDetails }
    }

    override fun onCleared() {
        // Clears every per-state store before the base cleanup; the collector's coroutine ends
        // with viewModelScope.
        paymentFlowVmStores.values.forEach { it.clear() }
        paymentFlowVmStores.clear()
        super.onCleared()
    }

    companion object {
        private const val CHECK_PENDING_DELAY_MILLIS = 5_000L
    }
}
