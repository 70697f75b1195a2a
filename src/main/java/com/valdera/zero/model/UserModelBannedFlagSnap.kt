/*
 * Queries the publications collection for documents whose banned field equals true, and suspends
 * until Firestore returns the snapshot.
 */
package com.valdera.zero.model

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.tasks.await

internal suspend fun bannedFlagSnap(db: FirebaseFirestore): QuerySnapshot {
    // Collect by boolean banned = true
    return db.collection("publications")
        .whereEqualTo("banned", true)
        .get()
        .await()
}
