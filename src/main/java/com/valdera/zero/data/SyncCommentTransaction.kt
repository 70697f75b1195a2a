/*
 * Firestore transaction that rewrites a publication's comments array in one read-modify-write
 * step. It reads the document and normalizes each stored comment through the repository's
 * parseFirestoreCommentMap. It then deletes, pins or unpins, or upserts a comment according to
 * action, and sorts pinned comments first, then newest. The list is written back with a recomputed
 * commentsCount.
 */
package com.valdera.zero.data

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.Transaction

/**
 * action picks the branch: "delete", "pin", "unpin", or any other value as an upsert; commentData
 * supplies fields for new entries and for delete matching.
 */
internal class SyncCommentTransaction<TResult>(
    private val pubRef: DocumentReference,
    private val commentData: Map<String, Any>,
    private val action: String,
    private val targetCommentId: String,
    private val repository: FirestoreUserRepository,
    private val pubId: String
) : Transaction.Function<Void?> {

    override fun apply(transaction: Transaction): Void? {
        val doc = transaction.get(pubRef)
        // A missing document or a comments field that is not a list both start from an empty list.
        val commentsRaw = if (doc.exists()) doc.get("comments") as? List<*> else null
        val finalComments = mutableListOf<MutableMap<String, Any?>>()
        commentsRaw?.forEach { item ->
            if (item is Map<*, *>) {
                // Entries that are not maps are dropped; the rest pass through
                // parseFirestoreCommentMap and toMap, so every entry has the shape toMap produces.
                finalComments.add(repository.parseFirestoreCommentMap(item as Map<String, Any>).toMap().toMutableMap())
            }
        }

        // Both camelCase and snake_case keys are read; absent values become empty strings, which
        // switch off the matchesComment rules that need them.
        val targetUserId = (commentData["userID"] ?: commentData["user_id"])?.toString()?.trim() ?: ""
        val targetTimestamp = commentData["timestamp"]?.toString()?.trim() ?: ""
        val targetCommentText = (commentData["commentText"] ?: commentData["comment_text"])?.toString()?.trim() ?: ""

        when (action) {
            "delete" -> {
                // Every entry accepted by matchesComment is removed, including duplicates.
                finalComments.removeAll { matchesComment(targetCommentId, targetUserId, targetTimestamp, targetCommentText, it) }
            }
            "pin", "unpin" -> {
                val isPinAction = action == "pin"
                var found = false
                // Pinning is exclusive: it clears isPinned on every other entry, while unpinning
                // touches only entries with the target ID.
                for (map in finalComments) {
                    if ((map["commentID"]?.toString() ?: "") == targetCommentId) {
                        map["isPinned"] = isPinAction
                        found = true
                    } else if (isPinAction) {
                        map["isPinned"] = false
                    }
                }
                // With no entry carrying the ID, commentData is appended in the requested pin
                // state; an empty ID appends nothing.
                if (!found && targetCommentId.isNotEmpty()) {
                    val newComment = repository.parseFirestoreCommentMap(commentData)
                    newComment.isPinned = isPinAction
                    finalComments.add(newComment.toMap().toMutableMap())
                }
            }
            else -> {
                // Replace the comment with the same ID, or append it
                val updatedCommentMap = repository.parseFirestoreCommentMap(commentData).toMap().toMutableMap<String, Any?>()
                var foundIndex = -1
                for (i in finalComments.indices) {
                    val map = finalComments[i]
                    val mapCommentId = map["commentID"]?.toString() ?: ""
                    // An empty targetCommentId never matches, so such a comment is always
                    // appended; otherwise only the first entry with the ID is replaced.
                    if (mapCommentId == targetCommentId && targetCommentId.isNotEmpty()) {
                        foundIndex = i
                        break
                    }
                }
                if (foundIndex >= 0) {
                    finalComments[foundIndex] = updatedCommentMap
                } else {
                    finalComments.add(updatedCommentMap)
                }
            }
        }

        // Pinned comments first, then newest first
        finalComments.sortWith(
            compareByDescending<MutableMap<String, Any?>> { it["isPinned"] as? Boolean ?: false }
                .thenByDescending { it["timestamp"]?.toString()?.trim() ?: "" }
        )

        // The sort above compares timestamps as strings, so "9" ranks above "10". commentsCount is
        // taken from the final list, so it equals the array length.
        if (doc.exists()) {
            transaction.update(pubRef, mapOf(
                "commentsCount" to finalComments.size,
                "comments" to finalComments
            ))
        } else if (action != "delete") {
            // A missing document is created only for non-delete actions, and publicationID is
            // written with it.
            transaction.set(pubRef, mapOf(
                "publicationID" to pubId,
                "commentsCount" to finalComments.size,
                "comments" to finalComments
            ), SetOptions.merge())
        }
        // Only the queued writes matter, so the result is null.
        return null
    }

    companion object {
        /**
         * A comment matches by ID, or by the same user, timestamp and text, or, when no ID is
         * given, by user and text alone. Example: empty ID, user u1, text hi matches every hi from
         * u1.
         */
        private fun matchesComment(
            targetCommentId: String,
            targetUserId: String,
            targetTimestamp: String,
            targetCommentText: String,
            map: Map<String, Any?>
        ): Boolean {
            val mapId = (map["commentID"] ?: map["comment_id"])?.toString()?.trim() ?: ""
            val mapUserId = (map["userID"] ?: map["user_id"])?.toString()?.trim() ?: ""
            val mapTs = map["timestamp"]?.toString()?.trim() ?: ""
            val mapText = (map["commentText"] ?: map["comment_text"])?.toString()?.trim() ?: ""
            return (targetCommentId.isNotEmpty() && mapId == targetCommentId) ||
                    (targetUserId.isNotEmpty() && mapUserId == targetUserId && targetTimestamp.isNotEmpty() && mapTs == targetTimestamp && mapText == targetCommentText) ||
                    (targetCommentId.isEmpty() && targetUserId.isNotEmpty() && mapUserId == targetUserId && mapText == targetCommentText)
        }
    }
}
