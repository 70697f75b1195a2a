/*
 * Uploads one media file to Firebase Storage and the SQL backend at the same time and returns a
 * single URL. Both uploads run as child coroutines of one scope, so neither outlives the call. The
 * SQL result wins whenever it succeeds, and the Firebase URL serves only as a fallback.
 */
package com.valdera.zero.model

import android.net.Uri
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun ShopModel.uploadShopMediaDual(mediaType: String, mediaId: String, file: File): Result<String> = coroutineScope {
    // Firebase upload gives up after 20 seconds and then yields null
    val fbDeferred = async {
        withTimeoutOrNull(20000.milliseconds) {
            try {
                // Only mediaType "gif" goes under gifs/ with a .gif name, and any other type is
                // stored as images/<id>.jpg.
                val storageRef = if (mediaType == "gif") {
                    FirebaseStorage.getInstance().reference.child("gifs/$mediaId.gif")
                } else {
                    FirebaseStorage.getInstance().reference.child("images/$mediaId.jpg")
                }
                val storageUri = Uri.fromFile(file)
                storageRef.putFile(storageUri).await()
                val downloadUrl = storageRef.downloadUrl.await().toString()
                Result.success(downloadUrl)
            } catch (e: Exception) {
                Result.failure<String>(e)
            }
        }
    }

    val sqlDeferred = async {
        sqlRepo.uploadMedia(mediaId, file, mediaType)
    }

    val sqlRes = sqlDeferred.await()
    val fbRes = fbDeferred.await()

    // A null fbRes means the Firebase upload timed out, which counts as a failure here.
    if (sqlRes.isFailure) {
        // If SQL fails, fall back to the Firebase URL when that upload succeeded
        if (fbRes != null && fbRes.isSuccess) {
            return@coroutineScope Result.success(fbRes.getOrNull() ?: "")
        }
        return@coroutineScope Result.failure(Exception("Both uploads failed"))
    }

    Result.success(sqlRes.getOrNull() ?: "")
}
