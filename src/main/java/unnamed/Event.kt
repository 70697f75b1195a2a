package unnamed

import com.valdera.zero.view.Feeds

/**
 * The friends a Feeds publication can be shared with (kind 1, ActionClickListener2 kind 4): the
 * logged-in user's friends, read from the relationships and then fetched as users.
 */
class Event(private val feeds: Feeds, @Suppress("UNUSED_PARAMETER") kind: Byte) : FeedItemSource {
    override suspend fun loadItems(): ArrayList<*> {
        val model = feeds.userModel
        val friendIds = model.fetchRelationships(feeds.loginData.id).first
        return ArrayList(if (friendIds.isEmpty()) emptyList() else model.fetchUsersByIds(friendIds))
    }
}
