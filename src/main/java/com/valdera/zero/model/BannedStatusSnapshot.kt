package com.valdera.zero.model

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.tasks.await

/**
 * Loads publications documents whose status equals one of five listed spellings; whereIn matching
 * is exact, so other casings are missed.
 */
internal suspend fun fetchBannedStatusSnapshot(db: FirebaseFirestore): QuerySnapshot =
    db.collection("publications")
        .whereIn(
            "status",
            listOf("banned", "Banned", "BANNED", "disqualified", "Disqualified"),
        ).get()
        .await()
