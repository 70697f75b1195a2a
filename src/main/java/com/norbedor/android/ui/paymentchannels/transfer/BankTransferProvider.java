package com.norbedor.android.ui.paymentchannels.transfer;

import java.util.Locale;
import java.util.Set;

import unnamed.ConstructorMarker;
import unnamed.EnumEntryFactory;
import unnamed.EnumEntryList;
import unnamed.SetFactory;

/**
 * Provider used for a bank transfer, chosen from the payment's currency code by Companion.resolve.
 */
public enum BankTransferProvider {
    STANDARD,
    PESALINK;

    private static final EnumEntryList $ENTRIES = EnumEntryFactory.entriesOf(values());
    public static final Companion Companion = new Companion(null);

    private static Set<String> pesalinkCurrencyCodes = SetFactory.setOf("KES");

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

        public final Set<String> getPesalinkCurrencyCodes() {
            return BankTransferProvider.pesalinkCurrencyCodes;
        }

        /**
         * Matching ignores case: "kes" and "KES" both give PESALINK. Any code not in the set gives
         * STANDARD. A null code throws.
         */
        public final BankTransferProvider resolve(String currencyCode) {
            Set<String> set = getPesalinkCurrencyCodes();
            String upperCase = currencyCode.toUpperCase(Locale.ROOT);
            return set.contains(upperCase) ? BankTransferProvider.PESALINK : BankTransferProvider.STANDARD;
        }

        /**
         * Replaces the set for every later resolve call. Entries must be upper case, because
         * resolve compares the upper-cased input.
         */
        public final void setPesalinkCurrencyCodes(Set<String> set) {
            BankTransferProvider.pesalinkCurrencyCodes = set;
        }
    }
}
