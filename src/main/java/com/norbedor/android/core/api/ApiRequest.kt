package com.norbedor.android.core.api

/**
 * One call to the gateway, run when [execute] is called. It returns the answer's data, or throws:
 * a [com.norbedor.android.core.api.models.PaystackError] with the gateway's message when the
 * gateway refuses the call, or the I/O error when it can't be reached.
 */
interface ApiRequest<T> {
    suspend fun execute(): T
}
