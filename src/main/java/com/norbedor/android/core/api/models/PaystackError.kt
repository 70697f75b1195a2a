package com.norbedor.android.core.api.models

/**
 * An error of the sheet or the gateway; its cause, when there is one, tells whether it is fatal.
 */
class PaystackError : Exception {
    constructor(message: String?) : super(message)
    constructor(cause: Throwable) : super(cause.message, cause)
}
