/*
 * Firestore transaction that writes an order document and adds its net revenue to the store's
 * revenue total, so both changes commit together or not at all.
 */
package com.valdera.zero.data

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Transaction

import java.util.Locale

internal class ProcessCheckoutTransaction(
    private val storeRef: DocumentReference,
    private val netRevenue: Double,
    private val orderRef: DocumentReference,
    private val orderData: Map<String, Any>
) : Transaction.Function<Void?> {
    @Throws(FirebaseFirestoreException::class)
    override fun apply(transaction: Transaction): Void? {
        val storeSnap = transaction.get(storeRef)
        val currentRevenue = (storeSnap.get("revenue") as? Number)?.toDouble() ?: 0.0
        // Round to two decimals
        val safeNewRevenue = "%.2f".format(Locale.US, currentRevenue + netRevenue).toDouble()

        // The order is written even when the store document is missing; set replaces any existing
        // order.
        transaction.set(orderRef, orderData)

        // Revenue is changed only on an existing store, because update fails on a missing
        // document.
        if (storeSnap.exists()) {
            transaction.update(storeRef, "revenue", safeNewRevenue)
        }
        return null
    }
}
