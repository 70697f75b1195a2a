// Stands in for Google Pay (com.google.android.gms:play-services-wallet), which is not served here.
// Billing stand-in: the wallet reports that it cannot pay (isReadyToPay answers false and
// loadPaymentData fails), so no Google Pay payment goes through. Only a test's own call to
// zero.pay.GooglePayStandIn.answerReady(true) makes isReadyToPay answer true and loadPaymentData
// return the test's payment data.
package com.google.android.gms.wallet;

import android.content.Context;

public final class Wallet {
    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient(options.environment);
    }

    public static final class WalletOptions {
        final int environment;

        WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
