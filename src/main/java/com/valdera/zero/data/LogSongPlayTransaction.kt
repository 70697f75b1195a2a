/*
 * Firestore transaction body that adds one to a document's views counter, reading and writing
 * within one transaction so concurrent plays are not lost.
 */
package com.valdera.zero.data

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Transaction

internal class LogSongPlayTransaction(
    private val pubRef: DocumentReference
) : Transaction.Function<Void?> {
    @Throws(FirebaseFirestoreException::class)
    override fun apply(transaction: Transaction): Void? {
        val snap = transaction.get(pubRef)
        // A missing document is skipped rather than created, because update fails on an absent
        // document.
        if (snap.exists()) {
            // A missing or non-numeric views value counts as 0, so the first play stores 1.
            val currentViews = (snap.get("views") as? Number)?.toInt() ?: 0
            transaction.update(pubRef, "views", currentViews + 1)
        }
        return null
    }
}
