package com.norbedor.android.core.api.models

/**
 * An error of the sheet or the gateway; its cause, when there is one, tells whether it is fatal.
 * Its message is never null: an error without one shows as empty text.
 */
class PaystackError : Exception {
    constructor(message: String?) : super(message)
    constructor(cause: Throwable) : super(cause.message, cause)

    override val message: String
        get() = super.message.orEmpty()
}
