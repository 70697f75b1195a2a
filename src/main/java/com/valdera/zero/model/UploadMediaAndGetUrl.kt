/*
 * Uploads a media file and returns its download URL: video, audio and text files go to fixed
 * Firebase Storage folders named by media id, other types use the profile-image repository upload,
 * and any exception becomes a failed Result.
 */
package com.valdera.zero.model

import android.net.Uri
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.tasks.await
import java.io.File

suspend fun PublicationsModel.uploadMediaAndGetUrl(mediaType: String, mediaId: String, mediaFile: File): Result<String> {
    return try {
        val storageRef = when (mediaType) {
            "video" -> FirebaseStorage.getInstance().reference.child("videos/$mediaId.mp4")
            "audio" -> FirebaseStorage.getInstance().reference.child("songs/$mediaId.mp3")
            "text" -> FirebaseStorage.getInstance().reference.child("textFiles/$mediaId.txt")
            else -> null
        }
        if (storageRef == null) {
            // Other media types go through the repository upload
            firestoreRepo.uploadProfileImage(mediaId, mediaFile)
        } else {
            // The upload must finish before the download URL is requested.
            storageRef.putFile(Uri.fromFile(mediaFile)).await()
            val url = storageRef.downloadUrl.await().toString()
            Result.success(url)
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
