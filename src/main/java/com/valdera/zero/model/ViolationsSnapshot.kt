/*
 * Suspends until every document in publicationsViolations is read; no filter is applied, so the
 * whole collection is fetched.
 */
package com.valdera.zero.model

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.tasks.await

internal suspend fun fetchViolationsSnapshot(db: FirebaseFirestore): QuerySnapshot =
    db
        .collection("publicationsViolations")
        .get()
        .await()
