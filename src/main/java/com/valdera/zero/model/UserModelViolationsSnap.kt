package com.valdera.zero.model

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.tasks.await

/**
 * Reads the whole collection unfiltered, so cost grows with its size.
 */
internal suspend fun violationsSnap(db: FirebaseFirestore): QuerySnapshot {
    // Pull all violations; the caller filters them in memory
    return db.collection("publicationsViolations")
        .get()
        .await()
}
