package unnamed

import android.view.View
import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.FirebaseFriends
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Fills a feed row's share panel when it opens (PublicationClickListener, the shares toggle): the
 * logged-in user first, then their friends and the pending ones, as the other feed adapter
 * (FeedsAdapter) lists them. The row's list (pendingItems) is the one its share adapter shows; the
 * row's spinner hides once the list is shown.
 */
class ShareTargetsLoader(
    private val adapter: PublicationAdapter,
    private val holder: PostViewHolder2,
    private val publication: BasePublication,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val login = adapter.loginData
        val model = adapter.activity.publicationsModel
        val (friendIds, pendingIds) = model.fetchRelationships(login.id)
        val friends = model.fetchUsersByIds(friendIds).map { it.copy(aFriend = true) }
        val pending = model.fetchUsersByIds(pendingIds).map { it.copy(aFriend = false) }
        val self = FirebaseFriends(
            login.id, login.profileImage, login.accountType, login.name, login.surname,
            login.subDomain, login.sex, login.email, login.phoneNumber, "", true, null,
            System.currentTimeMillis().toString()
        )
        withContext(Dispatchers.Main) {
            holder.pendingItems.clear()
            holder.pendingItems.add(self)
            holder.pendingItems.addAll(friends)
            holder.pendingItems.addAll(pending)
            // A tap on a listed friend shares the publication to them (LambdaWrapper kind 6), as
            // BackgroundSyncCoroutine kind 4 hands the filled list on.
            holder.sharesAdapter = FriendsAdapter(adapter.activity, holder.pendingItems, login, adapter.networkMonitor, LambdaWrapper(adapter, publication, holder, 6.toByte()))
            holder.sharesRecyclerView.adapter = holder.sharesAdapter
            holder.feedsLoadingIndicator.visibility = View.GONE
        }
    }
}
