package com.norbedor.android.ui.paymentchannels.card

import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.core.api.models.PaystackError
import com.norbedor.android.core.api.models.TransactionStatus
import com.norbedor.android.ui.data.transaction.TransactionRepository
import com.norbedor.android.ui.paymentchannels.card.auth.redirect.RedirectAuthState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 3DS redirect step. The user authenticates in a browser tab while the step waits for the result
 * from the repository.
 */
internal class RedirectStep(
    authUrl: String,
    private val transactionData: AccessCodeData,
    private val transactionRepository: TransactionRepository,
    private val host: CardStepHost,
    private val scope: CoroutineScope,
) : CardStep {

    private var _state = MutableStateFlow(RedirectAuthState(authUrl = authUrl))
    val state: StateFlow<RedirectAuthState> = _state.asStateFlow()

    fun startWebAuth() {
        // pendingTabLaunch stays true until onTabLaunched, so a return seen before the tab opens
        // reports nothing.
        _state.update {
            it.copy(
                phase = RedirectAuthState.Phase.Authenticating,
                pendingTabLaunch = true,
            )
        }

        // The wait runs alongside the tab. Whichever reports first, this wait or a return from the
        // tab, is the result the host gets.
        listenFor3dsResult()
    }

    fun updateAuthUrl(authUrl: String) {
        _state.update { it.copy(authUrl = authUrl) }
    }

    /**
     * Called when the auth tab is opened. Clears the `pendingTabLaunch`
     * guard so that [onReturnedFromAuthTab] can report a result.
     */
    fun onTabLaunched() {
        _state.update { it.copy(pendingTabLaunch = false) }
    }

    /**
     * Called when the user returns from the auth tab.
     *
     * If we're in the Authenticating phase and no tab launch is pending,
     * reports a Pending status.
     */
    fun onReturnedFromAuthTab() {
        val s = _state.value
        if (s.phase == RedirectAuthState.Phase.Authenticating && !s.pendingTabLaunch) {
            // Once Pending is reported, a later result from await3dsResult is ignored by report.
            report(Result.success(TransactionStatus.Pending))
        }
    }

    /**
     * Called when the auth tab could not be opened — surface a failure.
     */
    fun onTabLaunchFailed() {
        _state.update { it.copy(pendingTabLaunch = false) }
        report(Result.failure(PaystackError("Unable to open the authentication page. No browser is available.")))
    }

    /**
     * Report flow completion to the host. Only the first result is reported.
     */
    private fun report(result: Result<TransactionStatus>) {
        if (_state.value.result != null) return
        _state.update { it.copy(result = result) }
        host.on3dsResult(result)
    }

    private fun listenFor3dsResult() {
        scope.launch {
            // The wait uses the transaction id, not the access code.
            val result = transactionRepository.await3dsResult(transactionData.id)
            report(result)
        }
    }
}
