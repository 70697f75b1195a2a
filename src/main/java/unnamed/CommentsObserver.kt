package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.view.Videos

/**
 * Receives the stored comments of a video publication (live stream comments, kind 2): they are
 * merged with the ones shown, the count is kept on the publication and the list scrolls to the
 * newest.
 */
class CommentsObserver(
    private val recycler: RecyclerView,
    private val comments: ArrayList<FirebaseComment>,
    private val publication: VideoPublication,
    private val adapter: CommentAdapter,
    private val kind: Int
) : (List<FirebaseComment>, Int) -> Unit {
    override fun invoke(received: List<FirebaseComment>, count: Int) {
        recycler.post {
            val merged = Videos.mergeComments(received, comments)
            comments.clear()
            comments.addAll(merged)
            publication.commentsCount = comments.size
            adapter.notifyDataSetChanged()
            if (comments.isNotEmpty()) recycler.scrollToPosition(comments.size - 1)
        }
    }
}
