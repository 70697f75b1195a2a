/*
 * Caps the profile image upload at 10000 ms, the longest limit in these helpers; on overrun,
 * withTimeout throws TimeoutCancellationException.
 */
package com.valdera.zero.model

import java.io.File
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.milliseconds

suspend fun SignupModel.firestoreUploadImageWithTimeout(newUserId: String, imageFile: File) =
        withTimeout(10000.milliseconds) { firestoreUploadImageRequest(newUserId, imageFile) }
