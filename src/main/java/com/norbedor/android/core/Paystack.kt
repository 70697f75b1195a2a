package com.norbedor.android.core

import com.norbedor.android.core.logging.Logger

/**
 * The configured entry to the sheet, built with [builder].
 */
class Paystack private constructor(
    val config: PaystackConfig,
) {
    class Builder {
        private var publicKey: String = ""
        private var loggingEnabled: Boolean = false

        fun setPublicKey(publicKey: String): Builder = apply { this.publicKey = publicKey }

        fun setLoggingEnabled(enabled: Boolean): Builder = apply { loggingEnabled = enabled }

        /**
         * A blank key can't reach the API, so it is refused here.
         */
        fun build(): Paystack {
            require(publicKey.isNotBlank()) { "Public key is required" }
            Logger.enabled = loggingEnabled
            return Paystack(PaystackConfig(publicKey, loggingEnabled))
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
