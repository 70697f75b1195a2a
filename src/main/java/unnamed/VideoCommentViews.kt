package unnamed

import android.widget.Toast
import com.google.firebase.database.FirebaseDatabase
import com.valdera.zero.view.Videos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

// The screen side of a video comment upload (videoCommentUpload).

/** A new id for a publication: a push key under "publications". */
fun newPublicationId(): String =
    FirebaseDatabase.getInstance().getReference("publications").push().key ?: ("pub_" + System.currentTimeMillis())

/** The attached media could not be uploaded: nothing was posted, the send button works again. */
fun showMediaUploadFailed(sendButton: android.view.View, videos: Videos) {
    sendButton.isEnabled = true
    Toast.makeText(videos, "Failed to upload the attachment.", Toast.LENGTH_SHORT).show()
}

/**
 * Uploads a comment's attached media under [publicationId]. The local file is deleted whether or not the upload
 * succeeded (delete errors are ignored); a failed upload gives "" and is shown, and nothing is to be posted then.
 */
suspend fun uploadCommentMedia(videos: Videos, publicationId: String, file: File, category: String, sendButton: android.view.View): String {
    val url = videos.publicationsModel().uploadMediaDualUpload(publicationId, file, category).getOrNull() ?: ""
    try {
        file.delete()
    } catch (e: Exception) {
    }
    if (url.isBlank()) withContext(Dispatchers.Main) { showMediaUploadFailed(sendButton, videos) }
    return url
}

/** The comment is shown but was not stored. */
fun showCommentSyncFailed(videos: Videos) {
    Toast.makeText(videos, "Comment not saved. Check your connection.", Toast.LENGTH_SHORT).show()
}
