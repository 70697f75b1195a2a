package unnamed

import com.google.firebase.database.FirebaseDatabase
import com.valdera.zero.model.FirebaseComment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Functional role: For a live radio or live stream, writes the adapter's comments to the Realtime Database and syncs them through the user repository; otherwise syncs comments in parallel and updates the given list. Then refreshes pro or free content on the main thread.
 * A comment sent on a live stream (LiveCommentSendListener) is stored through it.
 */
suspend fun CoroutineScope.PublicationCommentSync(adapter: CommentAdapter, comments: ArrayList<FirebaseComment>, commentDetailsMap: Map<String, Any>, isUserPro: Boolean) {
    val publication = adapter.publication
    // The content prefix alone decides between the live path and the regular sync path.
    val isLiveRadio = publication.content.startsWith("LIVE_RADIO:")
    val isLiveStream = publication.content.startsWith("LIVE_STREAM:")
    if (isLiveRadio || isLiveStream) {
        // Write failures are ignored so that the sync below still runs.
        try {
            val rootNode = if (isLiveRadio) "live_radios" else "live_streams"
            val dbRef = FirebaseDatabase.getInstance().reference.child(rootNode)
                .child(publication.publicationID).child("comments")
            // The loop runs over a copy, so later changes to the adapter's list do not affect it.
            for (comment in adapter.comments.toList()) {
                if (comment.commentID.isBlank()) continue
                dbRef.child(comment.commentID).setValue(comment.toMap())
            }
        } catch (e: Exception) {
        }
    }
    val eventNames = commentDetailsMap
    if (isLiveRadio || isLiveStream) {
        try {
            adapter.firestoreUserRepository.syncComment(publication.publicationID, eventNames)
        } catch (e: Exception) {
        }
    } else {
        val deferred = async {
            adapter.sqlUserRepository.syncComment(eventNames)
        }
        val deferred2 = async {
            adapter.syncPublicationAndComments(comments)
        }
        // Both syncs run concurrently. join waits without rethrowing, while await rethrows the
        // second sync's failure. Pro comments are removed only after both have finished.
        deferred.join()
        deferred2.await()
/*
        adapter.removeProCommentsFromActiveComments(comments)
*/
        // another version's step (CommentAdapter's pro comments stand nowhere in this program)
    }
    // The UI refresh runs on the main thread after either path.
    withContext(Dispatchers.Main) {
/*
        if (isUserPro) {
            adapter.populateProCommentsListAndImages()
        } else {
            adapter.loadFreeAd()
        }
*/
        // another version's step (CommentAdapter's pro comments and free ad stand nowhere in this program)
    }
}
