package com.norbedor.android.ui.paymentchannels.transfer;

import unnamed.ConstructorMarker;
import unnamed.EnumEntryFactory;
import unnamed.EnumEntryList;

/**
 * Transfer outcome as reported in status strings. The constant order sets ordinal and the order of
 * getEntries.
 */
public enum TransferStatus {
    Success,
    CreditRequestPending,
    CreditRequestReceived,
    CreditRequestRejected,
    IncorrectAmountSent,
    Pending,
    Requery,
    Failed,
    Unknown;

    private static final EnumEntryList $ENTRIES = EnumEntryFactory.entriesOf(values());
    public static final Companion Companion = new Companion(null);

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

        /**
         * Case-sensitive exact match on the status string. Any other value, including different
         * casing, maps to Unknown. A null value throws because Java cannot switch on null.
         */
        public final TransferStatus from(String value) {
            switch (value) {
                case "success":
                    return TransferStatus.Success;
                case "transfer-credit-request-pending":
                    return TransferStatus.CreditRequestPending;
                case "transfer-credit-request-received":
                    return TransferStatus.CreditRequestReceived;
                case "failed":
                    return TransferStatus.Failed;
                case "transfer-credit-request-rejected":
                    return TransferStatus.CreditRequestRejected;
                case "incorrect-amount-sent":
                    return TransferStatus.IncorrectAmountSent;
                case "pending":
                    return TransferStatus.Pending;
                case "requery":
                    return TransferStatus.Requery;
                default:
                    break;
            }
            return TransferStatus.Unknown;
        }
    }

    /**
     * Only Success, CreditRequestRejected, IncorrectAmountSent and Failed are final. Pending,
     * Requery, both credit-request waits and Unknown are not, so an unrecognised status is treated
     * as still in progress.
     */
    public final boolean isTerminal() {
        return this == Success || this == CreditRequestRejected || this == IncorrectAmountSent || this == Failed;
    }
}
