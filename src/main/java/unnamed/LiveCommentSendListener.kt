package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.database.DatabaseReference
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.view.Videos

/**
 * Sends the typed comment to a live stream, with the live studio's attachment if one was picked
 * (its media uploaded first): the input is cleared at once, the comment shown, and
 * PublicationCommentSync writes it under the stream's "comments" child (which the stream's
 * MediaListener then merges in) and into the stream's Firestore comments.
 */
class LiveCommentSendListener(
    private val input: TextInputEditText,
    private val videos: Videos,
    private val send: MaterialButton,
    private val streamId: String,
    private val reference: DatabaseReference,
    private val recycler: RecyclerView,
    private val comments: ArrayList<FirebaseComment>,
    private val publication: VideoPublication,
    private val adapter: CommentAdapter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val text = input.text?.toString()?.trim() ?: ""
        val file = videos.pendingAttachmentFile
        if (text.isEmpty() && file == null) return
        val child = reference.push()
        val id = child.key ?: return
        val login = videos.currentLogin
        val comment = FirebaseComment(
            id, login.id, login.profileImage, login.accountType, login.name, login.subDomain, login.sex, text,
            System.currentTimeMillis().toString()
        )
        val mediaType = videos.attachmentType
        // The attachment is handed over, so clearing it keeps its file.
        videos.clearAttachment(false)
        send.isEnabled = false
        videos.lifecycleScope.launch(Dispatchers.IO) {
            // The attached media is uploaded first, as a video comment's is (videoCommentUpload): nothing is shown or
            // stored when the upload gave no URL.
            if (file != null) {
                comment.mediaUrl = uploadCommentMedia(videos, newPublicationId(), file, mediaType, send)
                comment.mediaType = mediaType
                if (comment.mediaUrl.isBlank()) return@launch
            }
            withContext(Dispatchers.Main) {
                comments.add(comment)
                publication.commentsCount = comments.size
                adapter.notifyItemInserted(comments.size - 1)
                recycler.scrollToPosition(comments.size - 1)
            }
            PublicationCommentSync(adapter, comments, comment.toMap() + ("publicationID" to streamId), login.accountType.equals("pro", ignoreCase = true))
            withContext(Dispatchers.Main) { send.isEnabled = true }
        }
        input.setText("")
    }
}
