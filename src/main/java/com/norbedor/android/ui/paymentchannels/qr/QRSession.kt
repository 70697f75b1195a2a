/*
 * Runs one QR Code payment attempt and publishes its progress as a QRPaymentState flow.
 * Constructing it starts generation: the provider code comes from the access code's QR channel
 * options, the repository returns QR details, and the session moves to AwaitingScan and subscribes
 * to that code's event channel. The charge is settled either by a provider event or by a manual
 * check after the customer taps to confirm. Both paths lead to completeWith or showError, which
 * share the isResolved flag and cancel the generate, event and verify jobs. Only retry clears that
 * flag.
 */
package com.norbedor.android.ui.paymentchannels.qr

import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.core.api.models.PaystackError
import com.norbedor.android.core.api.models.RedirectAuthResponse
import com.norbedor.android.core.api.models.TransactionStatus
import com.norbedor.android.core.logging.Logger
import com.norbedor.android.ui.PaymentSessionHost
import com.norbedor.android.ui.R
import com.norbedor.android.ui.data.transaction.TransactionRepository
import com.norbedor.android.ui.models.Charge
import com.norbedor.android.ui.models.QRDetails
import com.norbedor.android.ui.utilities.CurrencyFormatter
import com.norbedor.android.ui.utilities.PaystackErrorExtKt.isFatal
import com.norbedor.android.ui.utilities.StringProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** Drives QR Code payment: generates a code via [TransactionRepository], listens for provider events, and verifies on demand. */
internal class QRSession(
    private val accessCodeData: AccessCodeData,
    val variant: QRVariant,
    private val transactionRepository: TransactionRepository,
    private val stringProvider: StringProvider,
    private val host: PaymentSessionHost,
    private val scope: CoroutineScope,
) {
    /**
     * Starts at LoadingQR because init launches generation straight away.
     */
    private val _state = MutableStateFlow<QRPaymentState>(QRPaymentState.LoadingQR)

    val state: StateFlow<QRPaymentState>
        get() = _state
    val amount: String
        get() = CurrencyFormatter.format(accessCodeData.amount, accessCodeData.currency)

    /**
     * Once set, completeWith, showError and returnToAwaitingScan ignore later results. A late
     * event or check therefore cannot call host.onCharged a second time or overwrite an Error.
     * Only retry clears it.
     */
    private var isResolved = false
    /**
     * Each job is kept so it can be cancelled before relaunch, so at most one of each kind runs at
     * a time.
     */
    private var generateJob: Job? = null
    private var eventJob: Job? = null
    private var verifyJob: Job? = null

    /**
     * Creating the session starts network work in scope at once.
     */
    init {
        generate()
    }

    // ── Intents ───────────────────────────────────────────────────────────────

    /** Retry after a failure. */
    fun retry() {
        // Jobs are cancelled before the flag is cleared, so an old in-flight result cannot act on
        // the new attempt.
        cancelAll()
        isResolved = false
        generate()
    }

    /**
     * Jobs are stopped before the host switches channel, so no late result changes state or calls
     * the host afterwards.
     */
    fun userTappedChangePaymentMethod() {
        cancelAll()
        host.onChangeChannel()
    }

    /**
     * Customer tapped "I've completed payment."
     * - Server confirms Success → [PaymentSessionHost.onCharged].
     * - Server confirms Failed → [showError] with the backend message.
     * - Server returns a non-terminal status or is unreachable → back to [QRPaymentState.AwaitingScan] with an inline nudge.
     */
    fun userTappedCompletedPayment() {
        // Taps while loading, verifying or in Error do nothing.
        val awaiting =
            _state.value as? QRPaymentState.AwaitingScan
                ?: return
        // Provider events are not collected during the check; returnToAwaitingScan subscribes
        // again.
        eventJob?.cancel()
        eventJob = null
        _state.value =
            QRPaymentState.Verifying(
                details = awaiting.details,
            )
        verifyJob?.cancel()
        verifyJob =
            scope.launch {
                // A Success or Failed charge resolves the session. Any other status, such as a
                // pending one, sends the customer back with the unconfirmed banner.
                transactionRepository.checkPendingCharge(accessCodeData.accessCode).fold(
                    onSuccess = { charge ->
                        if (!resolveIfTerminal(charge)) {
                            returnToAwaitingScan(awaiting.details)
                        }
                    },
                    onFailure = { error ->
                        // Verification errors are only logged; the customer is returned to the QR screen.
                        Logger.error(error, error.message.orEmpty())
                        returnToAwaitingScan(awaiting.details)
                    },
                )
            }
    }

    // ── Generate + events ─────────────────────────────────────────────────────

    private fun generate() {
        // A null provider code becomes an empty string, which the blank check below catches.
        val selectedChannel = getChannelOption()
        if (selectedChannel.isBlank()) {
            // The failure goes through handleFailure, so isFatal decides whether
            // host.onSessionError is also called.
            handleFailure(
                PaystackError(
                    message = stringProvider.getString(R.string.pstk_qr_no_provider),
                ),
            )
            return
        }
        // On retry this replaces the previous Error state before the request runs.
        _state.value = QRPaymentState.LoadingQR
        generateJob?.cancel()
        generateJob =
            scope.launch {
                transactionRepository
                    .generateQr(
                        accessCodeData.id,
                        selectedChannel,
                        variant.supportsAppDeeplinks,
                    ).onSuccess { details ->
                        _state.value =
                            QRPaymentState.AwaitingScan(
                                details = details,
                            )
                        // Listening starts only after details, and with them the event channel
                        // name, exist.
                        listenForEvents(details.eventChannel)
                    }.onFailure {
                        handleFailure(it)
                    }
            }
    }

    private fun listenForEvents(channelName: String) {
        // Drops any earlier subscription so only one collector feeds processEvent.
        eventJob?.cancel()
        eventJob =
            scope.launch {
                transactionRepository
                    .observeQrEvents(channelName)
                    .catch { error ->
                        // Event stream errors are only logged; the customer can still verify manually.
                        Logger.error(error, error.message.orEmpty())
                    }.collect { event -> processEvent(event) }
            }
    }

    private fun processEvent(event: RedirectAuthResponse) {
        when (event.status) {
            TransactionStatus.Success -> completeWith(chargeFromEvent(event))
            // If the event has no message, showError falls back to the generic string.
            TransactionStatus.Failed -> showError(event.message)
            // Non-terminal statuses are only logged; the customer drives verification via the explicit
            // "I've completed payment" CTA.
            else -> Logger.info("QR: non-terminal status ${event.status}")
        }
    }

    // ── Resolution ────────────────────────────────────────────────────────────

    /** Resolves the session for a Success or Failed charge; returns false for any other status. */
    private fun resolveIfTerminal(charge: Charge): Boolean =
        when (charge.status) {
            TransactionStatus.Success -> {
                completeWith(charge)
                true
            }
            TransactionStatus.Failed -> {
                // The backend message wins over displayText. If both are null, the generic error
                // string is shown.
                showError(charge.message ?: charge.displayText)
                true
            }
            else -> false
        }

    private fun completeWith(charge: Charge) {
        // Guards against a second resolution, for example an event and a manual check both
        // reporting Success.
        if (isResolved) return
        isResolved = true
        // This usually runs inside the event or verify job it cancels. Cancellation only takes
        // effect at a suspension point, so host.onCharged on the next line still runs. State is
        // left as it was.
        cancelAll()
        host.onCharged(charge)
    }

    /**
     * Does not set isResolved, so a later event or check can still settle the payment.
     */
    private fun returnToAwaitingScan(details: QRDetails) {
        if (isResolved) return
        _state.value =
            QRPaymentState.AwaitingScan(
                details = details,
                inlineBanner = stringProvider.getString(R.string.pstk_qr_unconfirmed),
            )
        // Resume listening in case the provider event arrives late.
        listenForEvents(details.eventChannel)
    }

    private fun showError(message: String?) {
        if (isResolved) return
        // The flag is set before the jobs are cancelled and Error is published, so no other path
        // can follow.
        isResolved = true
        cancelAll()
        _state.value =
            QRPaymentState.Error(
                message = message ?: stringProvider.getString(R.string.pstk_generic_error_msg),
            )
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun chargeFromEvent(event: RedirectAuthResponse): Charge =
        Charge(
            TransactionStatus.Success,
            accessCodeData.amount,
            accessCodeData.currency,
            accessCodeData.reference,
            null,
            null,
            event.message,
            null,
        )

    private fun handleFailure(error: Throwable) {
        Logger.error(error, error.message.orEmpty())
        when {
            // Only a non-fatal PaystackError shows its own message. Anything else, such as a
            // network exception, shows the generic text and is also reported to the host.
            error is PaystackError && !isFatal(error) -> showError(error.message)
            else -> {
                showError(stringProvider.getString(R.string.pstk_generic_error_msg))
                // showError has already marked the session resolved, so the host is told after the
                // Error state is set.
                host.onSessionError(error)
            }
        }
    }

    /**
     * Each reference is nulled after cancel so the next launch starts from a clean slot.
     */
    private fun cancelAll() {
        generateJob?.cancel()
        generateJob = null
        eventJob?.cancel()
        eventJob = null
        verifyJob?.cancel()
        verifyJob = null
    }

    private fun getChannelOption(): String {
        // The variant maps the channel options to a provider code and may return null.
        val channel = QRVariant.providerCode(accessCodeData.channelOptions.qr)
        return channel.orEmpty()
    }
}
