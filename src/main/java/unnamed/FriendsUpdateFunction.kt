package unnamed

import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.FirebaseFriends

class FriendsUpdateFunction(
/*
    private val viewModel: FriendsViewModel,
*/
    private val mode: Byte
): (Any?) -> Any? {
    // The form TaggedSuspendTask kind 8 constructs; its view model is not read (see invoke).
    constructor(@Suppress("UNUSED_PARAMETER") viewModel: Any?, mode: Byte) : this(mode)

    override fun invoke(publications: Any?): Any? {
        // Mode 0 appends copies of the friends with isAFriend cleared and returns Unit; other
        // modes return a Boolean.
/*
        return when(mode) {
            0.toByte() -> {
                val friends = publications as List<FirebaseFriends>
                viewModel.friends.addAll(
                    friends.map { friend ->
                        friend.copy().apply {
                            aFriend = false
                        }
                    }
                )
                Unit
            }

            else -> {
                // Hidden when banned or hidden by the viewer, but never when the current user
                // wrote it.
                val publication = publications as BasePublication
                (publication.isBanned || viewModel.hiddenPublicationIds.contains(
                    publication.publicationID)) && publication.authorID != viewModel.currentUser.id
            }
        }
*/
        throw UnsupportedOperationException() // another version's branch: FriendsViewModel (friends, hiddenPublicationIds, currentUser) stands nowhere in this program; only TaggedSuspendTask kind 8, which nothing outside it constructs, makes kind 1, and nothing makes kind 0
    }
}
