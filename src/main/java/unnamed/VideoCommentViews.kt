package unnamed

import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.database.FirebaseDatabase
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.view.Videos

// The screen side of a video comment upload (videoCommentUpload).

/** A new id for a publication: a push key under "publications". */
fun newPublicationId(): String =
    FirebaseDatabase.getInstance().getReference("publications").push().key ?: ("pub_" + System.currentTimeMillis())

/** The attached media could not be uploaded: nothing was posted, the send button works again. */
fun showMediaUploadFailed(sendButton: android.widget.ImageView, videos: Videos) {
    sendButton.isEnabled = true
    Toast.makeText(videos, "Failed to upload the attachment.", Toast.LENGTH_SHORT).show()
}

/** The comment joins the list at once and the list scrolls to it; the send button works again. */
fun showPostedComment(
    sendButton: android.widget.ImageView,
    comments: ArrayList<FirebaseComment>,
    comment: FirebaseComment,
    videos: Videos,
    publication: VideoPublication,
    adapter: CommentAdapter,
    recyclerView: RecyclerView,
    commentId: String
) {
    sendButton.isEnabled = true
    if (comments.none { it.commentID == commentId }) {
        comments.add(comment)
        adapter.notifyItemInserted(comments.size - 1)
    }
    publication.commentsCount = comments.size
    recyclerView.scrollToPosition(comments.size - 1)
}

/** The comment is shown but was not stored. */
fun showCommentSyncFailed(videos: Videos) {
    Toast.makeText(videos, "Comment not saved. Check your connection.", Toast.LENGTH_SHORT).show()
}
