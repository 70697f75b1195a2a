package com.norbedor.android.ui.paymentchannels.card

/**
 * Represents the card payment step that should show up to the user
 */
sealed interface CardStep {

    /**
     * Show the generic loader to the user
     */
    data object Pending : CardStep

    /**
     * Show an error to the user
     *
     * @property message Error message to show the user
     * @property isRecoverable Determine whether the error is recoverable or not, this also means that
     * the current UI is still available.
     */
    data class Error(val message: String, val isRecoverable: Boolean = false) : CardStep
}
