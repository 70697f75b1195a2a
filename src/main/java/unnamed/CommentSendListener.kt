package unnamed

import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.database.FirebaseDatabase
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.view.Videos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sends a comment on a video: the text, with the attachment picked for this video if any (uploaded
 * first), is stored with the publication's comments, shown at once, and the video's author is
 * notified.
 */
class CommentSendListener(
    private val input: EditText,
    private val videos: Videos,
    private val videoId: String,
    private val container: View,
    private val sendButton: ShapeableImageView,
    private val clip: FirebaseVideoClip?,
    private val publication: VideoPublication,
    private val comments: ArrayList<FirebaseComment>,
    private val adapter: CommentAdapter,
    private val recycler: RecyclerView
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val text = input.text?.toString()?.trim() ?: ""
        val attachment = videos.pendingAttachments[videoId]
        if (text.isEmpty() && attachment == null) return
        val id = FirebaseDatabase.getInstance().getReference("comments").push().key ?: return
        val login = videos.currentLogin
        sendButton.isEnabled = false
        videos.lifecycleScope.launch {
            var mediaUrl = ""
            var mediaType = "text"
            if (attachment != null) {
                val uploaded = videos.publicationsModel().uploadMediaDualUpload(id, attachment.cachedFile, attachment.mediaType)
                mediaUrl = uploaded.getOrNull() ?: ""
                if (mediaUrl.isBlank()) {
                    sendButton.isEnabled = true
                    Toast.makeText(videos, "Failed to upload the attachment.", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                mediaType = attachment.mediaType
            }
            val comment = FirebaseComment(
                id, login.id, login.profileImage, login.accountType, login.name, login.subDomain, login.sex, text,
                System.currentTimeMillis().toString(), mediaUrl, mediaType
            )
            val result = withContext(Dispatchers.IO) { videos.publicationsModel().syncCommentDualWrite(videoId, comment.toMap() + ("publicationID" to videoId)) }
            sendButton.isEnabled = true
            if (result.isFailure) {
                Toast.makeText(videos, "Comment not sent.", Toast.LENGTH_SHORT).show()
                return@launch
            }
            input.setText("")
            videos.clearAttachmentView(container, videoId, true)
            comments.add(comment)
            publication.commentsCount = comments.size
            adapter.notifyItemInserted(comments.size - 1)
            recycler.scrollToPosition(comments.size - 1)
            val authorId = clip?.artistID ?: publication.authorID
            if (authorId.isNotBlank() && authorId != login.id) {
                val category = if (clip?.category.equals("short", ignoreCase = true)) "short" else "long"
                videos.sendVideoNotification(authorId, login.subDomain, "Commented on your video: " + text.take(60), "video_comment", "$videoId|$category")
            }
        }
    }
}
