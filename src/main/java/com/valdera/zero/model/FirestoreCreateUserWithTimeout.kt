/*
 * Bounds Firestore user creation to 5000 ms; a slower call makes withTimeout throw
 * TimeoutCancellationException.
 */
package com.valdera.zero.model

import com.valdera.zero.domain.User
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.milliseconds

suspend fun SignupModel.firestoreCreateUserWithTimeout(user: User) =
        withTimeout(5000.milliseconds) { firestoreCreateUserRequest(user) }
