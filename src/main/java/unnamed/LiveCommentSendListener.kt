package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.database.DatabaseReference
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.view.Videos

/**
 * Sends the typed comment to a live stream: it is written under the stream's "comments" child
 * (which the stream's MediaListener then merges in), shown at once and the input cleared.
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
        if (text.isEmpty()) return
        val child = reference.push()
        val id = child.key ?: return
        val login = videos.currentLogin
        val comment = FirebaseComment(
            id, login.id, login.profileImage, login.accountType, login.name, login.subDomain, login.sex, text,
            System.currentTimeMillis().toString()
        )
        send.isEnabled = false
        child.setValue(comment.toMap()).addOnCompleteListener { send.isEnabled = true }
        comments.add(comment)
        publication.commentsCount = comments.size
        adapter.notifyItemInserted(comments.size - 1)
        recycler.scrollToPosition(comments.size - 1)
        input.setText("")
    }
}
