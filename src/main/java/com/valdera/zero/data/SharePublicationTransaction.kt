/*
 * Firestore transaction that increments a publication's sharesCount by one, doing the read and the
 * write inside one transaction so simultaneous shares each count.
 */
package com.valdera.zero.data

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Transaction

internal class SharePublicationTransaction(
    private val docRef: DocumentReference
) : Transaction.Function<Void?> {
    @Throws(FirebaseFirestoreException::class)
    override fun apply(transaction: Transaction): Void? {
        val snapshot = transaction.get(docRef)
        if (snapshot.exists()) {
            // A missing or non-numeric sharesCount starts at 0; a missing document is left alone.
            val currentShares = (snapshot.get("sharesCount") as? Number)?.toInt() ?: 0
            transaction.update(docRef, "sharesCount", currentShares + 1)
        }
        return null
    }
}
