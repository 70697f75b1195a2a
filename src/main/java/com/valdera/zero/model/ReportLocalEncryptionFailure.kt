/*
 * Passes onError a message built from the exception's localizedMessage, which prints as null if
 * absent.
 */
package com.valdera.zero.model

suspend fun reportLocalEncryptionFailure(onError: (String) -> Unit, e: Exception) {
        onError("Failed to secure local encrypted record: ${e.localizedMessage}")
    }
