package unnamed

import android.view.View
import android.widget.EditText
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

/**
 * Sends a comment on a video: the text, with the attachment picked for this video if any, goes
 * through videoCommentUpload (media first, then the comment, then the author's notification); the
 * input and the attach panel are cleared at once.
 */
class CommentSendListener(
    private val input: EditText,
    private val videos: Videos,
    private val videoId: String,
    private val container: View,
    private val sendButton: android.widget.ImageView,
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
        val commentId = FirebaseDatabase.getInstance().getReference("comments").push().key ?: return
        val now = System.currentTimeMillis()
        val category = if (clip?.category.equals("short", ignoreCase = true)) "short" else "long"
        sendButton.isEnabled = false
        input.setText("")
        // The attachment is handed over, so clearing the panel keeps its file.
        videos.clearAttachmentView(container, videoId, false)
        videos.lifecycleScope.launch(Dispatchers.IO) {
            videoCommentUpload(
                attachment != null, attachment?.cachedFile, attachment?.mediaType ?: "text", videos, attachment?.fileName ?: "",
                text, now, videoId, commentId, now.toString(), publication, category, sendButton, comments, adapter, recycler
            )
        }
    }
}
