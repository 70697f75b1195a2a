/*
 * Syncs a map of comments through one of two repositories, chosen by kind, and returns that
 * repository's Result.
 */
package unnamed

class SyncCommentsContinuation(
    val source: CommentAdapter,
    val comments: Map<String, Any>,
    val kind: Byte
) {

    suspend fun invoke(): Result<Any?> =
        when (kind.toInt()) {
            // Kinds 0 and 2 send the raw map with the publication's ID to Firestore. Every other
            // kind sends it to SQL with each value converted by toString, so 5 becomes "5".
            0, 2 -> {
                val publicationComments = source.firestoreUserRepository
                    .syncComment(source.publication.publicationID, comments)
                publicationComments
            }

            else -> {
                val publicationComments = source.sqlUserRepository
                    .syncComment(comments.mapValues { it.value.toString() })
                publicationComments
            }
        }
}
