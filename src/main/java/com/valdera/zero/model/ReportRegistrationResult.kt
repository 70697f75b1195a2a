/*
 * Calls onSuccess when serverVerified is true, otherwise passes onError a fixed network-failure
 * message, so exactly one callback runs.
 */
package com.valdera.zero.model

suspend fun reportRegistrationResult(serverVerified: Boolean, onSuccess: () -> Unit, onError: (String) -> Unit) {
    if (serverVerified) onSuccess() else onError("Critical Network Failure: Could not reach Firebase or Acme servers.")
}
