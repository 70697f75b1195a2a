package com.norbedor.android.ui.models

/**
 * A mobile money charge as the session sees it: the number charged, the channel its outcome is
 * pushed on, and what the buyer is asked to do next.
 */
data class MobileMoneyCharge(
    val phone: String?,
    val channelName: String?,
    val action: Action?,
) {
    sealed class Action {
        /** The number must be entered again. */
        data object EnterNumber : Action()

        /** The buyer approves on the phone; the status is checked after [requeryDelayMs]. */
        data class ShowInstruction(val instruction: String, val requeryDelayMs: Int) : Action()

        /** The buyer pays offline to a paybill number and account. */
        data class ShowOfflineDetails(val paybillNumber: String?, val accountNumber: String?) : Action()
    }
}
