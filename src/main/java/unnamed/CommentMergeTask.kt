package unnamed

import android.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.view.Videos
import java.io.IOException
import android.text.TextUtils

/**
 * A single Runnable with three jobs chosen by kind: 0 and 1 forward a load error, anything else
 * merges comments. Fields are typed Any? and cast in run(), so kind must match what the
 * constructor stored.
 */
class CommentMergeTask : Runnable {

    @JvmField val kind: Byte
    @JvmField val replace: Boolean
    @JvmField val newComments: Any?
    @JvmField val storedComments: Any?
    @JvmField val publication: Any?
    @JvmField val callback: Any?
    @JvmField val target: Any?

    constructor(
        replace: Boolean,
        newComments: List<FirebaseComment>?,
        storedComments: ArrayList<FirebaseComment>?,
        publication: VideoPublication?,
        callback: CommentAdapter?,
        target: RecyclerView?
    ) {
        kind = 2
        this.replace = replace
        this.newComments = newComments
        this.storedComments = storedComments
        this.publication = publication
        this.callback = callback
        this.target = target
    }

    /**
     * Arguments map by position onto the shared fields. canceled is kept in replace and becomes
     * the last argument to handleError.
     */
/*
    constructor(
        first: Any?,
        second: Any?,
        loadInfo: RequestData?,
        loadData: ResponseInfo?,
        error: IOException?,
        canceled: Boolean,
        kind: Byte
    ) {
        this.kind = kind
        newComments = first
        storedComments = second
        publication = loadInfo
        callback = loadData
        target = error
        replace = canceled
    }
*/
    // ExoPlayer (media3) MediaSourceEventListener internals, not on the class path; nothing constructs kind 0 or 1

    override fun run() {
        when (kind.toInt()) {
            // Forwards a load error to the handler.
            0 -> {
/*
                val pending = this.newComments as PendingLoad
                (this.storedComments as LoadErrorHandler).handleError(
                    pending.loadTask, pending.periodKey,
                    this.publication as RequestData,
                    this.callback as ResponseInfo, target as IOException, replace
                )
*/
                throw UnsupportedOperationException() // ExoPlayer (media3) MediaSourceEventListener internals, not on the class path; nothing constructs kind 0 or 1
            }

            1 -> {
/*
                val pair = storedComments as Pair<*, *>
                ((this.newComments as LoaderEnvelope).host as LoadEventSource).errorHandler.handleError(
                    pair.first as Int, pair.second as MediaPeriodKey,
                    this.publication as RequestData,
                    this.callback as ResponseInfo, target as IOException, replace
                )
*/
                throw UnsupportedOperationException() // ExoPlayer (media3) MediaSourceEventListener internals, not on the class path; nothing constructs kind 0 or 1
            }

            // Merges the new comments into the stored list and refreshes the view.
            else -> {
                val replace = this.replace
                val newComments = this.newComments as List<FirebaseComment>
                val storedComments = this.storedComments as ArrayList<FirebaseComment>
                val video = this.publication as VideoPublication
                val adapter = this.callback as CommentAdapter
                val recyclerView = this.target as RecyclerView
                val activityVisible: Boolean = Videos.isActivityVisible
                val validNewComments: List<FirebaseComment>
                if (replace) {
                    val newIds = newComments
                        .map { it.commentID }
                        .toSet()

                    // With replace, a non-empty new list takes the place of the stored entries. An
                    // empty new list keeps every stored comment.
                    validNewComments = storedComments
                        .filter { it.commentID !in newIds }
                        .filter { newComments.isEmpty() }
                        .plus(newComments)
                } else {
                    // Stored comments come before new ones, so after grouping a stored entry is
                    // the group's first.
                    validNewComments = storedComments + newComments
                }
                val filteredComments: List<FirebaseComment> =
                    validNewComments.filterNot { TextUtils.isEmpty(it.commentID) }
                // groupBy keeps first-appearance order, and every group has at least one element,
                // so first() cannot throw.
                val grouped = filteredComments.groupBy { it.commentID }
                val processed = ArrayList<FirebaseComment>(grouped.size)
                val iterator = grouped.entries.iterator()
                while (iterator.hasNext()) {
                    val group = iterator.next().value
                    val first = group.first()
                    val validMediaUrl =
                        group.firstNotNullOfOrNull { it.mediaUrl.takeIf { !TextUtils.isEmpty(it) } } ?: ""
                    // Takes the first non-empty type other than "text". Failing that, a media URL
                    // gives "image". For example, types ["text", "video"] give "video", and
                    // ["text"] with a URL gives "image".
                    val mediaType = group.firstNotNullOfOrNull {
                        it.mediaType.takeIf { !TextUtils.isEmpty(it) && it != "text" }
                    } ?: if (!TextUtils.isEmpty(validMediaUrl)) "image" else "text"
                    val publicationId = group.firstNotNullOfOrNull {
                        it.mediaPublicationID.takeIf { !TextUtils.isEmpty(it) }
                    } ?: ""
                    // Only the first entry decides pinning; later duplicates are ignored.
                    val pinnedMatches = first.isPinned

                    val copyResult = first.copy(
                        mediaUrl = validMediaUrl,
                        mediaType = mediaType,
                        mediaPublicationID = publicationId,
                        isPinned = pinnedMatches
                    )
                    processed.add(copyResult)
                }
                // The sort is stable: pinned comments move to the front and otherwise keep the
                // group order.
                val sortedComments = processed.sortedWith(compareByDescending { it.isPinned })
                val firstNewComment = sortedComments.firstOrNull()?.commentID
                val firstStoredComment = storedComments.firstOrNull()?.commentID
                // True when the leading ID is unchanged; it is also true when both lists are
                // empty. It must be read before storedComments is cleared.
                val pinnedChanged = firstNewComment == firstStoredComment
                // The list is refilled in place, so every holder of this list sees the merged
                // contents.
                storedComments.clear()
                storedComments.addAll(sortedComments)
                video.comments = storedComments
                video.commentsCount = storedComments.size
                adapter.notifyChanged()
                recyclerView.requestLayout()
                // b0(0) is called only when the leading comment differs and the list is not empty.
                if (!pinnedChanged && !storedComments.isEmpty()) {
                    recyclerView.scrollToPosition(0)
                }
            }
        }
    }
}
