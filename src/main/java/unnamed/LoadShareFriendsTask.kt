/*
 * Fetches the user's relationship ids, then the user records for the accepted and the pending ids,
 * tagging each with aFriend through copy, and rebuilds the share list on the main thread. Any
 * fetch failure leaves the user's own entry alone in the list.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Fills the share list of a video: after the user come the accepted friends, then the pending
 * ones, and the adapter is rebuilt once with all of them.
 */
class LoadShareFriendsTask(
    private val videos: Videos,
    private val videoId: String,
    private val publication: VideoPublication,
    private val friends: ArrayList<FirebaseFriends>,
    private val adapterRef: Ref.ObjectRef<FriendsAdapter>,
    private val recycler: RecyclerView,
    private val self: FirebaseFriends,
    private val card: MaterialCardView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val model = videos.publicationsModel()
        val loaded = try {
            // The result is destructured into its accepted and pending id lists.
            val (accepted, pending) = model.fetchRelationships(videos.currentLogin.id)
            // Accepted users come first in the sum, so they precede pending ones; an id in both
            // lists appears twice.
            model.fetchUsersByIds(accepted).map { it.copy(aFriend = true) } +
                model.fetchUsersByIds(pending).map { it.copy(aFriend = false) }
        } catch (_: Exception) {
            emptyList()
        }
        withContext(Dispatchers.Main) {
            friends.clear()
            friends.add(self)
            // The user's fetched record is dropped so that self, just added, stays the only copy
            // and sits at index 0.
            friends.addAll(loaded.filter { it.id != self.id })
            // A new adapter is built each time rather than notifying the old one, and stored in
            // adapterRef so code sharing that Ref reaches the current one.
            val adapter = FriendsAdapter(videos, friends, videos.currentLogin, videos.networkMonitor, VideoActionCallback(videos, publication, card, 28))
            adapterRef.element = adapter
            recycler.adapter = adapter
        }
    }
}
