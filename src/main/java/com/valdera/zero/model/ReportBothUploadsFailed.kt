/*
 * Sends onError one fixed message saying both the Firebase and SQL media uploads failed.
 */
package com.valdera.zero.model

suspend fun reportBothUploadsFailed(onError: (String) -> Unit) {
        onError("Both Firebase and SQL Media Uploads failed.")
    }
