package unnamed

import com.valdera.zero.model.BasePublication

/**
 * Persists like/dislike reaction on a publication.
 */
class PublicationReactionUpdater(
    private val publication: BasePublication,
    private val adapter: PublicationsAdapter,
    private val isLike: Boolean
) {
    suspend fun run() {
        val user = adapter.loginData
        val reaction = if (isLike) "like" else "dislike"
        // Each value is sent under both a camelCase and a snake_case key.
        val params = mapOf(
            "publicationID" to publication.publicationID,
            "publication_id" to publication.publicationID,
            "userID" to user.id,
            "user_id" to user.id,
            "reaction" to reaction,
            "reaction_type" to reaction
        )
        // The SQL write runs first, so if it throws, Firestore is not updated.
        adapter.sqlRepository.reactVideoPublication(params)
        adapter.firestoreRepository.reactVideoPublicationFirestore(
            publication.publicationID,
            user.id,
            reaction
        )
    }
}
