package com.valdera.zero.data

import android.content.Context
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.valdera.zero.domain.UserRepository
import com.valdera.zero.model.FirebaseStores
import com.valdera.zero.model.FirebaseUserConversation
import kotlinx.coroutines.tasks.await

/**
 * Firestore implementation of UserRepository.
 */
class FirestoreUserRepository(
    context: Context
) : UserRepository {

    private val firestore = FirebaseFirestore.getInstance()

    /**
     * Fetches up to 300 stores from the "stores" collection.
     * Documents that fail to parse are skipped.
     */
    override suspend fun fetchAllStores(): Result<List<FirebaseStores>> {
        return try {
            // Stores beyond the first 300 are never returned.
            val snap = firestore.collection("stores")
                .limit(300)
                .get()
                .await()

            // A document that throws while being mapped is dropped, so one bad record does not
            // fail the whole list.
            val profiles = snap.documents.mapNotNull { doc ->
                try {
                    // Missing string fields fall back to defaults. Numeric fields accept any
                    // Number, whether Firestore stored it as a Long or a Double, and a value of
                    // another type falls back to zero.
                    FirebaseStores(
                        storeOwnerID          = doc.getString("storeOwnerID")     ?: "",
                        storeID               = doc.getString("storeID")          ?: doc.id,
                        storeProfileImage     = doc.getString("storeProfileImage") ?: "",
                        storeName             = doc.getString("storeName")        ?: "",
                        storeBio              = doc.getString("storeBio")         ?: "",
                        storeGeoAreaCoordinates = doc.getString("storeGeoAreaCoordinates") ?: "",
                        availability          = doc.getString("availability")      ?: "Offline",
                        categoryType          = doc.getString("categoryType")     ?: "Local",
                        billboard             = doc.getString("billboard")        ?: "",
                        rating                = (doc.get("rating") as? Number)?.toDouble() ?: 0.0,
                        totalVoters           = (doc.get("totalVoters") as? Number)?.toDouble() ?: 0.0,
                        timestamp             = (doc.get("timestamp") as? Number)?.toLong() ?: 0L,
                        revenue               = (doc.get("revenue") as? Number)?.toDouble() ?: 0.0,
                        currency              = doc.getString("currency")      ?: "ZAR"
                    )
                } catch (e: Exception) {
                    null
                }
            }
            Result.success(profiles)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // ── Conversations ─────────────────────────────────────────────────────────

    /**
     * With [inbox] set, fetches every conversation authored by or sent to [myID];
     * otherwise fetches the chat room shared by [userID] and [myID].
     */
    override suspend fun fetchConversations(
        userID: String,
        myID:   String,
        inbox:  Boolean
    ): Result<List<FirebaseUserConversation>> {
        return try {
            val docs = if (inbox) {
                // Unlike the receiver query below, a failure here escapes to the outer catch and
                // fails the whole call.
                val authored = firestore.collection("conversations")
                    .whereEqualTo("authorID", myID)
                    .limit(200).get().await()
                    .documents

                // A failed receiver query still leaves the authored conversations.
                val received = try {
                    firestore.collection("conversations")
                        .whereEqualTo("receiverID", myID)
                        .limit(200).get().await()
                        .documents
                } catch (e: Exception) {
                    emptyList<DocumentSnapshot>()
                }

                (received + authored).distinctBy { it.id }
            } else {
                // Chat room IDs are both user IDs, sorted and joined with "_".
                val chatRoomID = listOf(userID, myID).sorted().joinToString("_")
                // Sorting makes the ID independent of argument order, so ("u2", "u1") and ("u1",
                // "u2") both give "u1_u2".
                firestore.collection("conversations")
                    .whereEqualTo("chatRoomID", chatRoomID)
                    .limit(200).get().await()
                    .documents
            }

        // Each query returns at most 200 documents, so an inbox merge holds up to 400. After
        // mapping, duplicates by conversationID keep their first occurrence. The list is then
        // sorted oldest first, and a timestamp that does not parse as a Long sorts as 0, ahead of
        // everything else.
        val conversations = docs.mapNotNull { doc ->
                try {
                    val conversationID   = doc.getString("conversationID")    ?: doc.id
                    val message          = doc.getString("message")           ?: ""
                    val action           = doc.getString("action")            ?: ""
                    val status           = doc.getString("status")            ?: "Unread"
                    val mediaDescription = doc.getString("mediaDescription")  ?: ""

                    // Any of these markers means the message was deleted.
                    val isDeleted = message.trim().equals("deleted", ignoreCase = true) ||
                        message == "__DELETED__" ||
                        status.equals("Deleted", ignoreCase = true) ||
                        action.equals("delete", ignoreCase = true) ||
                        mediaDescription.equals("deleted", ignoreCase = true)

                    FirebaseUserConversation().also { c ->
                        c.conversationID    = conversationID
                        c.authorID          = doc.getString("authorID")          ?: ""
                        c.authorName        = doc.getString("authorName")        ?: ""
                        c.authorSurname     = doc.getString("authorSurname")     ?: ""
                        c.authorHandler     = doc.getString("authorHandler")     ?: ""
                        c.receiverID        = doc.getString("receiverID")        ?: ""
                        c.receiverName      = doc.getString("receiverName")      ?: ""
                        c.receiverSurname   = doc.getString("receiverSurname")   ?: ""
                        c.receiverHandler   = doc.getString("receiverHandler")   ?: ""
                        // A deleted message is forced to plain text reading "deleted", so no
                        // original text or media type is exposed.
                        c.message           = if (isDeleted) "deleted" else message
                        c.action            = action
                        c.status            = status
                        c.type              = if (isDeleted) "text" else doc.getString("type") ?: "text"
                        c.mediaDescription  = if (isDeleted) "deleted" else mediaDescription
                        c.questionID        = doc.getString("questionID")        ?: ""
                        // The value is kept as its string form, and the sort reads it back with
                        // toLongOrNull.
                        c.timestamp         = doc.get("timestamp")?.toString() ?: "0"
                    }
                } catch (e: Exception) {
                    null
                }
            }
        .distinctBy { it.conversationID }
        .sortedWith(compareBy<FirebaseUserConversation> { it.timestamp?.toLongOrNull() ?: 0L })

            Result.success(conversations)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Returns the IDs of deleted conversations, or an empty set if they cannot be read.
     */
    suspend fun fetchDeletedConversationIds(): Set<String> {
        // Read failures are swallowed, so callers cannot tell an error apart from there being no
        // deleted conversations.
        return try {
            val snap = firestore.collection("deleted_conversations")
                .limit(500).get().await()
            // A document without a conversationID field is identified by its document ID.
            val ids = snap.documents.map { doc ->
                doc.getString("conversationID") ?: doc.id
            }.toSet()
            ids
        } catch (e: Exception) {
            emptySet()
        }
    }

}
