package com.valdera.zero.data

import com.valdera.zero.domain.UserRepository
import com.valdera.zero.model.FirebaseAisleItem
import unnamed.awaitResult

class FirestoreUserRepository : UserRepository {

    suspend fun deleteAisleItem(id: String): Result<Unit> = try {
        firestore.collection("isles").document(id).delete().awaitResult()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun deleteConversation(conversationId: String): Result<Unit> {
        return try {
            // A blank id counts as nothing to delete and reports success without any Firestore
            // call. This return leaves the function, not just the try.
            if (conversationId.isBlank()) {
                return Result.success(Unit)
            }

            firestore.collection("conversations").document(conversationId).delete().awaitResult()

            // Removing linked documents is best effort; failures are ignored
            try {
                val linkedMessages = firestore.collection("conversations")
                    .whereEqualTo("conversationID", conversationId)
                    .get()
                    .awaitResult()
                // Deletes run one at a time. The first failure ends the loop and leaves later
                // documents in place, while the overall result stays success.
                linkedMessages.documents.forEach { doc ->
                    doc.reference.delete().awaitResult()
                }
            } catch (e: Exception) {
            }

            // Recording the deletion is best effort as well
            try {
                firestore.collection("deleted_conversations")
                    .document(conversationId)
                    .set(
                        mapOf(
                            "conversationID" to conversationId,
                            "deletedAt" to System.currentTimeMillis(),
                        )
                    )
                    .awaitResult()
            } catch (e: Exception) {
            }

            // Success depends only on the main document delete. The cleanup and the deletion
            // record above may both have failed.
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun deleteFollower(userId: String) {
        // Failures are ignored
        try {
            // Callers get no signal on failure because this returns Unit.
            firestore.collection("user_followers").document(userId).delete().awaitResult()
        } catch (e: Exception) {
        }
    }

    suspend fun deletePublication(publicationId: String): Result<Unit> {
        return try {
            if (publicationId.isBlank()) {
                return Result.success(Unit)
            }

            firestore.collection("publications").document(publicationId).delete().awaitResult()

            // Removing linked documents is best effort; failures are ignored
            try {
                val linkedPublications = firestore.collection("publications")
                    .whereEqualTo("publicationID", publicationId)
                    .get()
                    .awaitResult()
                // Same one-at-a-time, stop-at-first-failure cleanup as for conversations.
                linkedPublications.documents.forEach { doc ->
                    doc.reference.delete().awaitResult()
                }
            } catch (e: Exception) {
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun fetchAisleItemsByOwner(ownerId: String): Result<List<FirebaseAisleItem>> = try {
        Result.success(
            firestore.collection("isles")
                .whereEqualTo("storeOwnerID", ownerId)
                .get()
                .awaitResult()
                .documents
                .mapNotNull { doc ->
                    try {
                        doc.toObject(FirebaseAisleItem::class.java)
                    } catch (e: Exception) {
                        null
                    }
                }
                .sortedBy { it.createdAt }
        )
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun fetchAisleItemsByStore(storeId: String): Result<List<FirebaseAisleItem>> = try {
        Result.success(
            firestore.collection("isles")
                .whereEqualTo("storeID", storeId)
                .get()
                .awaitResult()
                .documents
                .mapNotNull { doc ->
                    try {
                        doc.toObject(FirebaseAisleItem::class.java)
                    } catch (e: Exception) {
                        null
                    }
                }
        )
    } catch (e: Exception) {
        Result.failure(e)
    }

}
