/*
 * Wraps Android's Log under one tag, and every call does nothing while enabled is false; enabled
 * is volatile so that a change made on one thread is seen by logging on others.
 */
package com.norbedor.android.core.logging

import android.util.Log

/**
 * The sheet's log; silent unless the merchant turned logging on.
 */
object Logger {
    private const val TAG = "Paystack"

    @Volatile
    var enabled: Boolean = false

    @JvmStatic
    @JvmOverloads
    fun error(message: String) = error(IllegalStateException(message), message)

    fun error(error: Throwable, message: String = error.message.orEmpty()) {
        if (enabled) Log.e(TAG, message, error)
    }

    @JvmStatic
    fun info(message: String) {
        if (enabled) Log.i(TAG, message)
    }

    @JvmStatic
    fun debug(message: String) {
        if (enabled) Log.d(TAG, message)
    }
}
