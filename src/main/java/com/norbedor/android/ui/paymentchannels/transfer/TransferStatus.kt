package com.norbedor.android.ui.paymentchannels.transfer

/**
 * Transfer outcome as reported in status strings. The constant order sets ordinal and the order of
 * getEntries.
 */
enum class TransferStatus {
    Success,
    CreditRequestPending,
    CreditRequestReceived,
    CreditRequestRejected,
    IncorrectAmountSent,
    Pending,
    Requery,
    Failed,
    Unknown;

    companion object {
        /**
         * Case-sensitive exact match on the status string. Any other value, including different
         * casing, maps to Unknown.
         */
        fun from(value: String): TransferStatus =
            when (value) {
                "success" -> Success
                "transfer-credit-request-pending" -> CreditRequestPending
                "transfer-credit-request-received" -> CreditRequestReceived
                "failed" -> Failed
                "transfer-credit-request-rejected" -> CreditRequestRejected
                "incorrect-amount-sent" -> IncorrectAmountSent
                "pending" -> Pending
                "requery" -> Requery
                else -> Unknown
            }
    }

    /**
     * Only Success, CreditRequestRejected, IncorrectAmountSent and Failed are final. Pending,
     * Requery, both credit-request waits and Unknown are not, so an unrecognised status is treated
     * as still in progress.
     */
    fun isTerminal(): Boolean =
        this == Success || this == CreditRequestRejected || this == IncorrectAmountSent || this == Failed
}
