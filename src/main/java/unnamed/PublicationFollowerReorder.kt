/*
 * Puts a follower at the head of a follower list, after the signed-in user's own leading entry,
 * then refreshes and scrolls the view to the top.
 */
package unnamed

import com.valdera.zero.view.Publications

suspend fun reorderPublicationFollowers(publications: Publications, userId: String) {
    val currentList = publications.publicationFollowers

    // An already listed follower is moved to the top, behind the signed-in user's own entry
    val indexOfExisting = currentList.indexOfFirst { it.id == userId }
    if (indexOfExisting != -1) {
        val follower = currentList.removeAt(indexOfExisting)
        // Example: [me, a, b] with b moved leaves [me, a] after removal; the head is the signed-in
        // user, so b goes to index 1, giving [me, b, a].
        val insertIndex = if (currentList.isEmpty() || currentList[0].id != publications.loginData.id) 0 else 1
        currentList.add(insertIndex, follower)
        publications.publicationFollowersAdapter.notifyDataSetChanged()
        publications.publicationFollowersRecyclerView.scrollToPosition(0)
        return
    }

    // A follower not yet listed is fetched by id and marked a friend when its id is in the first
    // list of the fetched relationships.
    val friendsData = publications.getPublicationsModel().fetchRelationships(publications.loginData.id)
    val friendsId = friendsData.first as List<*>
    val currentUser = Publications.isActive

    val usersById = publications.getPublicationsModel().fetchUsersByIds(listOf(userId))
    val follower = usersById.firstOrNull()?.apply {
        aFriend = friendsId.contains(id)
    }

    // If no user comes back for the id, list and view stay unchanged.
    if (follower != null) {
        val insertIndex = if (currentList.isEmpty() || currentList[0].id != publications.loginData.id) 0 else 1
        currentList.add(insertIndex, follower)
        publications.publicationFollowersAdapter.notifyDataSetChanged()
        publications.publicationFollowersRecyclerView.scrollToPosition(0)
    }
}
