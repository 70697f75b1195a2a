/*
 * Bounds the Firestore subdomain check to 3000 ms; past that, withTimeout throws
 * TimeoutCancellationException.
 */
package com.valdera.zero.model

import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.milliseconds

suspend fun SignupModel.fbSubDomainCheck(subDomain: String) =
        withTimeout(3000.milliseconds) { fbSubDomainCheckRequest(subDomain) }
