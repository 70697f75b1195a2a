/*
 * Collects publication ids and then deletes each one from Firestore and sends a delete sync record
 * through the adapter's SQL helper. Every query, delete and sync call swallows its own exceptions,
 * so one failure never stops the later ids.
 */
package unnamed

import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.valdera.zero.model.FirebaseUserConversation
import kotlinx.coroutines.tasks.await

// Deletes every publication tied to the conversation and syncs each deletion
class PublicationDeleteContinuation(
    private val publicationId: String,
    private val conversation: FirebaseUserConversation,
    private val authorId: String,
    private val content: String,
    private val viewModel: ConversationAdapter,
    private val publicationType: String
) {
    suspend fun run() {
        // LinkedHashSet drops duplicates, for example when publicationId equals conversationID,
        // and keeps insertion order for deletion.
        val ids = LinkedHashSet<String>()

        if (!publicationId.isBlank()) ids.add(publicationId)
        if (!conversation.conversationID.isBlank()) ids.add(conversation.conversationID)

        // Also collect the author's publications whose trimmed content matches
        try {
            val snap = FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default")
                .collection("publications")
                .whereEqualTo("authorID", authorId)
                .get()
                .await()
            for (doc in snap.getDocuments()) {
                val c = doc.getString("content")?.trim()?.toString().orEmpty()
                // Only the stored content is trimmed, so a content argument with surrounding
                // spaces never matches.
                if (c.isNotEmpty() && c == content) ids.add(doc.getId())
            }
        } catch (_: Exception) {
        }

        for (id in ids) {
            try {
                viewModel.firestore.deletePublication(id)
            } catch (_: Exception) {
            }
            try {
                viewModel.sql.syncPublication(
                    mapOf(
                        "action" to "delete",
                        "publicationID" to id,
                        "authorID" to authorId,
                        "publicationType" to publicationType
                    )
                )
            } catch (_: Exception) {
            }
        }
    }
}
