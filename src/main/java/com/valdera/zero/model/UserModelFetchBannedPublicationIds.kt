/*
 * Merges banned publication ids from three Firestore reads run in turn: violations filtered in
 * memory, publications with banned set to true, and publications with a banned or disqualified
 * status. Each read has a six-second limit. A read that times out adds nothing, and the next read
 * still runs. An exception ends the remaining reads, but the ids already collected are still
 * returned.
 */
package com.valdera.zero.model

import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun UserModel.fetchBannedPublicationIdsFirestore(): Set<String> {
    // Declared outside the try so a partial set survives an exception; the set also collapses ids
    // repeated across sources.
    val out = mutableSetOf<String>()
    try {
        val db = FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default")
        // 1) Violations collection: explicit banned list (exclude dismissed ones)
        val violationsSnap = withTimeoutOrNull(6_000) { violationsSnap(db) }
        violationsSnap?.documents?.forEach { doc ->
            val statusLower = (doc.getString("status") ?: doc.getString("order_status") ?: "")
                .trim()
                .lowercase()
            // Honor dismissal semantics: if dismissed/rejected/approved/false, do NOT treat as banned
            val dismissed = when (statusLower) {
                "dismissed", "rejected", "approved", "false" -> true
                else -> false
            }
            // Matching happens after trim and lowercase, so " Rejected " is skipped; order_status
            // is read only when status is absent.
            if (dismissed) return@forEach
            // In violations, publication id may be under various keys
            val pubId = doc.getString("publicationID")
                ?: doc.getString("publication_id")
                ?: doc.getString("publication")
                ?: doc.id
            val id = pubId.trim()
            if (id.isNotEmpty()) {
                out.add(id)
            }
        }
        // 2) Publications collection: boolean banned flag
        val bannedSnap = withTimeoutOrNull(6_000) { bannedFlagSnap(db) }
        bannedSnap?.documents?.forEach { doc ->
            val id = (doc.getString("publicationID") ?: doc.id).trim()
            // Falls back to the document id when publicationID is missing, and skips a blank id.
            if (id.isNotEmpty()) {
                out.add(id)
            }
        }
        // 3) Publications collection: status-based banned
        val statusSnap = withTimeoutOrNull(6_000) { bannedStatusSnap(db) }
        statusSnap?.documents?.forEach { doc ->
            val id = (doc.getString("publicationID") ?: doc.id).trim()
            if (id.isNotEmpty()) {
                out.add(id)
            }
        }
    } catch (_: Exception) {
        // best-effort
    }
    return out
}
