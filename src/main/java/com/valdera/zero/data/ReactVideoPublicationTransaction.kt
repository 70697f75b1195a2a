/*
 * Firestore transaction that records one user's like or dislike on a publication, keeping
 * likesCount, dislikesCount and a per-user reactions map consistent with each other. It reads all
 * three fields, adjusts them according to the user's previous reaction, and writes them back in a
 * single update.
 */
package com.valdera.zero.data

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Transaction

import java.util.LinkedHashMap

internal class ReactVideoPublicationTransaction(
    private val docRef: DocumentReference,
    private val userId: String,
    private val reactionType: String
) : Transaction.Function<Void?> {
    @Throws(FirebaseFirestoreException::class)
    override fun apply(transaction: Transaction): Void? {
        val snapshot = transaction.get(docRef)
        // A deleted or missing document ends the transaction without writing anything.
        if (!snapshot.exists()) return null
        var likes = (snapshot.get("likesCount") as? Number)?.toInt() ?: 0
        var dislikes = (snapshot.get("dislikesCount") as? Number)?.toInt() ?: 0
        // Keys and values are copied as strings, dropping null entries, so the map written back
        // holds only strings.
        val map = LinkedHashMap<String, String>()
        (snapshot.get("reactions") as? Map<*, *>)?.forEach { (k, v) ->
            if (k != null && v != null) map[k.toString()] = v.toString()
        }
        // A user with no entry has no previous reaction, so neither counter is decremented.
        val prev = map[userId] ?: ""
        // Same reaction again: nothing to change
        if (prev == reactionType) return null
        // Switching flips both counters, e.g. likes 3, dislikes 2 and previous "dislike" becomes
        // likes 4, dislikes 1; maxOf keeps a count from going below 0.
        when (reactionType) {
            "like" -> {
                likes++
                if (prev == "dislike") dislikes = maxOf(0, dislikes - 1)
                map[userId] = "like"
            }
            "dislike" -> {
                dislikes++
                if (prev == "like") likes = maxOf(0, likes - 1)
                map[userId] = "dislike"
            }
        }
        // For a reactionType other than like or dislike, the counts and map are written back
        // unchanged.
        transaction.update(docRef, mapOf("likesCount" to likes, "dislikesCount" to dislikes, "reactions" to map))
        return null
    }
}
