package unnamed

import android.widget.Toast
import com.google.firebase.database.FirebaseDatabase
import com.valdera.zero.view.Videos

// The screen side of a video comment upload (videoCommentUpload).

/** A new id for a publication: a push key under "publications". */
fun newPublicationId(): String =
    FirebaseDatabase.getInstance().getReference("publications").push().key ?: ("pub_" + System.currentTimeMillis())

/** The attached media could not be uploaded: nothing was posted, the send button works again. */
fun showMediaUploadFailed(sendButton: android.view.View, videos: Videos) {
    sendButton.isEnabled = true
    Toast.makeText(videos, "Failed to upload the attachment.", Toast.LENGTH_SHORT).show()
}

/** The comment is shown but was not stored. */
fun showCommentSyncFailed(videos: Videos) {
    Toast.makeText(videos, "Comment not saved. Check your connection.", Toast.LENGTH_SHORT).show()
}
