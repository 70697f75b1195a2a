package com.valdera.zero.model

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.tasks.await

/**
 * whereIn is case-sensitive, so only these five exact spellings match.
 */
internal suspend fun bannedStatusSnap(db: FirebaseFirestore): QuerySnapshot {
    // Statuses marking a publication as banned or disqualified, in their spelled-out case variants
    return db.collection("publications")
        .whereIn("status", listOf("banned", "Banned", "BANNED", "disqualified", "Disqualified"))
        .get()
        .await()
}
