/*
 * Builds a set of publication IDs to exclude by running three Firestore reads one after another:
 * open violation reports, objectionable publications flagged banned, and objectionable
 * publications with accepted status. Each read has its own timeout and adds to the shared set
 * independently, so an ID found by several reads is kept once.
 */
package com.valdera.zero.model

import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull

suspend fun CoroutineScope.fetchBannedPublicationIds2(): Set<String> {
        val out = mutableSetOf<String>()

        try {
            val app = FirebaseApp.getInstance()
            val fs = FirebaseFirestore.getInstance(app, "default")

            run {
                // Each read waits up to 6,000 ms; on timeout snap is null, this block is skipped,
                // and the later reads still run.
                val snap = withTimeoutOrNull(6_000) { fs.collection("user_violations").get().await() as QuerySnapshot }
                snap ?: return@run
                for (doc in snap.documents) {
                    // The status comes from status, else order_status, trimmed and lowercased, so
                    // " Dismissed " becomes dismissed; a report with neither field gives an empty
                    // status and is kept.
                    val status = (doc.getString("status") ?: doc.getString("order_status") ?: "")
                        .trim()
                        .lowercase(Locale.ROOT)
                    if (status == "dismissed" || status == "rejected" || status == "approved" || status == "false") continue
                    // The ID comes from the first of these fields that is present, falling back to
                    // the document ID.
                    val pid = doc.getString("publicationID")
                        ?: doc.getString("publication_id")
                        ?: doc.getString("publication")
                        ?: doc.id
                    val clean = pid.orEmpty().trim()
                    // IDs that are blank after trimming are dropped.
                    if (clean.isNotEmpty()) out.add(clean)
                }
            }

            run {
                val snap = withTimeoutOrNull(6_000) {
                    // A document that is both banned and accepted matches this read and the next
                    // one, but the set stores its ID once.
                    fs.collection("objectionable_publications")
                        .whereEqualTo("banned", true)
                        .get()
                        .await()
                }
                snap ?: return@run
                for (doc in snap.documents) {
                    val pid = doc.getString("publicationID") ?: doc.id
                    val clean = pid.orEmpty().trim()
                    if (clean.isNotEmpty()) out.add(clean)
                }
            }

            run {
                val snap = withTimeoutOrNull(6_000) {
                    fs.collection("objectionable_publications")
                        .whereEqualTo("status", "accepted")
                        .get()
                        .await()
                }
                snap ?: return@run
                for (doc in snap.documents) {
                    val pid = doc.getString("publicationID") ?: doc.id
                    val clean = pid.orEmpty().trim()
                    if (clean.isNotEmpty()) out.add(clean)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops; any other exception ends the
            // remaining reads, and the IDs gathered before it are still returned.
            throw e
        } catch (_: Exception) {
        }

        return out
}
