package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.view.Videos

/**
 * Receives the stored comments of a video (kind 1) while its comments panel is open, and merges
 * them into the list shown; nothing happens once the screen has stopped.
 */
class CommentSnapshotObserver(
    private val recycler: RecyclerView,
    private val videos: Videos,
    private val comments: ArrayList<FirebaseComment>,
    private val publication: VideoPublication,
    private val adapter: CommentAdapter,
    private val kind: Int
) : (List<FirebaseComment>, Int) -> Unit {
    override fun invoke(received: List<FirebaseComment>, count: Int) {
        if (videos.isFinishing || videos.isDestroyed) return
        videos.runOnUiThread {
            val merged = Videos.mergeComments(received, comments)
            comments.clear()
            comments.addAll(merged)
            publication.commentsCount = comments.size
            adapter.notifyDataSetChanged()
            if (comments.isNotEmpty()) recycler.scrollToPosition(comments.size - 1)
        }
    }
}
