/*
 * Fetches on the caller's dispatcher, then switches to the main thread for every list and adapter
 * change. A fetch error or a missing publication counts as no stored comments, so the merge keeps
 * what is already shown.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the stored comments of a video publication once, when its comments panel opens, and merges
 * them into the list shown.
 */
class LoadCommentsTask(
    private val videos: Videos,
    private val videoId: String,
    private val publication: VideoPublication,
    private val comments: ArrayList<FirebaseComment>,
    private val adapter: CommentAdapter,
    private val recycler: RecyclerView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stored = try {
            videos.videosModel().fetchSingleVideoPublicationDualRead(videoId)?.comments ?: emptyList<FirebaseComment>()
        } catch (_: Exception) {
            emptyList<FirebaseComment>()
        }
        withContext(Dispatchers.Main) {
            // The same ArrayList is refilled rather than replaced, so every holder of this
            // reference sees the merged comments.
            val merged = Videos.mergeComments(stored, comments)
            comments.clear()
            comments.addAll(merged)
            // The count follows the merged size, not the stored one.
            publication.commentsCount = comments.size
            adapter.notifyDataSetChanged()
            // An empty list is skipped because position -1 is not a valid scroll target.
            if (comments.isNotEmpty()) recycler.scrollToPosition(comments.size - 1)
        }
    }
}
