/*
 * Firestore transaction that adds one user's vote to a store's average rating and voter count in
 * one atomic read-modify-write.
 */
package com.valdera.zero.data

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Transaction

import java.util.Locale

internal class RateStoreTransaction(
    private val storeRef: DocumentReference,
    private val userRating: Double
) : Transaction.Function<Void?> {
    @Throws(FirebaseFirestoreException::class)
    override fun apply(transaction: Transaction): Void? {
        val snap = transaction.get(storeRef)
        val currentRating = (snap.get("rating") as? Number)?.toDouble() ?: 0.0
        // Missing or non-numeric rating and totalVoters start at 0, so the first vote becomes the
        // rating itself.
        val totalVoters   = (snap.get("totalVoters") as? Number)?.toLong() ?: 0L

        // Running average including the new vote, capped at 5 and rounded to two decimals
        val newVoters = totalVoters + 1L
        // Rebuilds the old total from average times voters, e.g. rating 4.5 with 2 voters plus a
        // vote of 4.0 gives 13.0 / 3 = 4.333, rounded to 4.33.
        val calculatedRating = ((currentRating * totalVoters) + userRating) / newVoters
        val safeRating = minOf(calculatedRating, 5.0)
        val roundedRating = "%.2f".format(Locale.US, safeRating).toDouble()

        // The new values are computed regardless, but written only when the store exists, since
        // update fails otherwise.
        if (snap.exists()) {
            transaction.update(storeRef, mapOf("rating" to roundedRating, "totalVoters" to newVoters))
        }
        return null
    }
}
