/*
 * Suspends until Firestore returns every publications document whose banned field equals boolean
 * true; string values are not matched.
 */
package com.valdera.zero.model

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.tasks.await

internal suspend fun fetchBannedFlagSnapshot(db: FirebaseFirestore): QuerySnapshot =
    db.collection("publications")
        .whereEqualTo("banned", true)
        .get()
        .await()
