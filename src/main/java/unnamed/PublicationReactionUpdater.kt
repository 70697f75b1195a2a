/*
 * Records a like or dislike on a publication as a coroutine block. run sends the reaction to the
 * SQL repository and then to the Firestore repository, taking the user id from the adapter's login
 * data.
 */
package unnamed

import com.valdera.zero.model.BasePublication
import com.valdera.zero.controller.PublicationsAdapter
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Persists like/dislike reaction on a publication.
 */
class PublicationReactionUpdater(
    private val publication: BasePublication,
    private val adapter: PublicationsAdapter,
    private val isLike: Boolean
) : suspend (CoroutineScope) -> Unit {
    // The form the row listener (PublicationActionClickListener) launches it in: kind 0 a like,
    // kind 1 a dislike; the continuation slot is not read.
    constructor(publication: BasePublication, adapter: PublicationsAdapter, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Byte) :
            this(publication, adapter, kind.toInt() == 0)

    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val user = adapter.loginData
        val reaction = if (isLike) "like" else "dislike"
        // Each value is sent under both a camel-case key and a snake-case key.
        val params = mapOf(
            "publicationID" to publication.publicationID,
            "publication_id" to publication.publicationID,
            "userID" to user.id,
            "user_id" to user.id,
            "reaction" to reaction,
            "reaction_type" to reaction
        )
        adapter.sqlRepository.reactVideoPublication(params)
        // Runs only after the SQL call returns. An exception from that call skips this one.
        adapter.firestoreRepository.reactVideoPublicationFirestore(
            publication.publicationID,
            user.id,
            reaction
        )
    }
}
