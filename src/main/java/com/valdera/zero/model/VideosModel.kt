/*
 * Reads and writes video data against an SQL repository and a Firestore repository at once,
 * starting each pair of calls concurrently on the IO dispatcher and then awaiting both. The two
 * repository instances belong to the view model and are shared by every method. The list read
 * merges both answers, drops live-stream entries, keeps one clip per id and prefers the SQL
 * cursor. The single read picks the record with the most usable content and unions comments and
 * reactions from both sides. The writes send the same data to both stores.
 */
package com.valdera.zero.model

import android.app.Application
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.SqlUserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import androidx.lifecycle.AndroidViewModel
import java.util.UUID
import unnamed.toBasePublication

class VideosModel(application: Application) : AndroidViewModel(application) {

    private val sqlRepo = SqlUserRepository()
    private val firestoreRepo = FirestoreUserRepository()

    suspend fun fetchVideosDualRead(
        category: String = "",
        limit: Int = 50,
        lastTimestamp: String? = null,
        query: String = ""
    ): Pair<List<FirebaseVideoClip>, String?> = withContext(Dispatchers.IO) {
        // A missing or non-numeric cursor becomes 0L, so "abc" and null both reach the
        // repositories as 0.
        val lastTsLong = lastTimestamp?.toLongOrNull() ?: 0L

        // Both reads start before either is awaited, so awaiting SQL first does not make them run
        // one after the other.
        val sqlDeferred = async { sqlRepo.fetchVideos(category, limit, lastTsLong, query) }
        val firestoreDeferred = async { firestoreRepo.fetchVideos(category, limit, lastTsLong, query) }

        val sqlOutcome = sqlDeferred.await()
        // getOrNull turns a Firestore failure into null, and the call goes on with SQL data alone.
        val firestoreResult = firestoreDeferred.await().getOrNull()

        // A failed SQL read fails the whole call; a failed Firestore read is ignored
        if (sqlOutcome.isFailure) throw sqlOutcome.exceptionOrNull() ?: Exception("Unknown SQL Error")
        val sqlResult = sqlOutcome.getOrNull()

        val sqlList = sqlResult?.first ?: emptyList()
        val fsList = firestoreResult?.first ?: emptyList()

        // SQL clips come first in the combined list, so for a shared id the SQL record is tried
        // before the Firestore one.
        val allFetchedVideos = (sqlList + fsList)
            .filter { !it.id.isNullOrBlank() && !it.videoMP4URL.isNullOrBlank() }

        // Example: id "a" with SQL URL "LIVE_STREAM:x" and a Firestore http URL keeps the
        // Firestore record. If both copies carry the marker, the id is dropped.
        val cleanedVideos = allFetchedVideos.groupBy { it.id }.mapNotNull { (_, records) ->
            // Skip clips whose URL starts with the LIVE_STREAM: marker
            val validRecords = records.filter { !it.videoMP4URL.startsWith("LIVE_STREAM:") }
            
            // If a valid video remains (it wasn't a pure livestream), return it
            validRecords.firstOrNull()?.also { clip ->
                // Strip the live indicator prefix from the title
                if (clip.title.startsWith("🔴 LIVE:")) {
                    // The title is changed on the returned clip object itself, not on a copy.
                    clip.title = clip.title.removePrefix("🔴 LIVE:").trim()
                }
            }
        }

        // Trim the final cleaned list to match the requested pagination limit
        val finalVideos = cleanedVideos.take(limit)
        // The SQL cursor is used unless SQL gave no result or a null cursor. Only then is the
        // Firestore cursor used.
        val finalTimestamp = sqlResult?.second ?: firestoreResult?.second

        finalVideos to finalTimestamp
    }

    suspend fun fetchSingleVideoPublicationDualRead(publicationId: String): VideoPublication? = withContext(Dispatchers.IO) {
        // A blank id returns null before either repository is called.
        if (publicationId.isNullOrBlank()) return@withContext null

        val sqlDeferred = async { sqlRepo.fetchSingleVideoPublication(publicationId) }
        val firestoreDeferred = async { firestoreRepo.fetchSinglePublication(publicationId) }

        // Failures on either side are swallowed as null, so this method never throws for a failed
        // read.
        val sqlResult = sqlDeferred.await().getOrNull()
        val fsResult = firestoreDeferred.await().getOrNull()

        // 1. Pick the record with usable content, preferring Firestore
        var bestContent: FirebaseBasePublication? = when {
            // Priority is Firestore with real content, then SQL with real content, then any
            // Firestore record, then SQL, which may be null. Example: Firestore content
            // "LIVE_STREAM:..." and SQL content "hi" picks SQL.
            fsResult != null && !fsResult.content.startsWith("LIVE_STREAM:") && !fsResult.content.isNullOrBlank() -> fsResult
            sqlResult != null && !sqlResult.content.startsWith("LIVE_STREAM:") && !sqlResult.content.isNullOrBlank() -> sqlResult
            fsResult != null -> fsResult
            else -> sqlResult
        }

        if (bestContent == null) return@withContext null

        // 2. Dual Read Comment Consolidation
        val combinedComments = (sqlResult?.comments ?: emptyList()) + (fsResult?.comments ?: emptyList())
        // Comments without an id are dropped, and copies sharing an id collapse into the first
        // one, which is the SQL copy when both exist. Media fields are taken from whichever copy
        // has them, and a comment is pinned if any copy is. For copies typed "text" where one has
        // a media URL, the type becomes "image". Sorting puts pinned comments first, then the
        // newest, with a non-numeric timestamp counted as 0.
        val mergedComments = combinedComments
            .filter { !it.commentID.isNullOrBlank() }
            .groupBy { it.commentID }
            .map { (_, mergedBatch) ->
                val base = mergedBatch.first()
                base.copy(
                    mediaUrl = mergedBatch.firstOrNull { !it.mediaUrl.isNullOrBlank() }?.mediaUrl ?: "",
                    mediaType = mergedBatch.firstOrNull { !it.mediaType.isNullOrBlank() && it.mediaType != "text" }?.mediaType ?: if (!mergedBatch.firstOrNull { !it.mediaUrl.isNullOrBlank() }?.mediaUrl.isNullOrBlank()) "image" else "text",
                    mediaPublicationID = mergedBatch.firstOrNull { !it.mediaPublicationID.isNullOrBlank() }?.mediaPublicationID ?: "",
                    isPinned = mergedBatch.any { it.isPinned }
                )
            }
            .sortedWith(
                compareByDescending<FirebaseComment> { it.isPinned }
                    .thenByDescending { it.timestamp?.toLongOrNull() ?: 0L }
            )

        // 3. Dual Read Reactions Consolidation
        val mergedReactions = mutableMapOf<String, String>()
        sqlResult?.reactions?.let { mergedReactions.putAll(it) }
        // Firestore is applied after SQL, so for the same key the Firestore value wins.
        fsResult?.reactions?.let { mergedReactions.putAll(it) }

        // 4. Translate into the base Publication model with the merged values
        val pub = bestContent!!.toBasePublication() as? VideoPublication ?: return@withContext null
        pub.comments.clear()
        pub.comments.addAll(mergedComments)
        // The count is the largest of both stored counts and the merged list size. For example,
        // SQL 5, Firestore 3 and 4 merged comments give 5.
        pub.commentsCount = maxOf(sqlResult?.commentsCount ?: 0, maxOf(fsResult?.commentsCount ?: 0, mergedComments.size))
        pub.reactions = mergedReactions

        return@withContext pub
    }

    suspend fun logVideoPlayDualWrite(
        clip: FirebaseVideoClip,
        userSettings: LoginData,
        sessionId: String
    ): Unit = withContext(Dispatchers.IO) {
        // Skip logged-out users, blank ids, default/local items and the Zer0 artist
        if (!userSettings.isLoggedIn || clip.id.isNullOrBlank() || clip.id.startsWith("default_") || clip.id.startsWith("local_") || clip.artist == "Zer0") return@withContext

        // One id is sent to both stores, so the two log entries share the same logId.
        val logId = UUID.randomUUID().toString()
        val eventTimestamp = System.currentTimeMillis().toString()

        // http URLs are reported as cached_http, anything else as local
        val playbackSourceInfo = if (clip.videoMP4URL.startsWith("http")) "cached_http" else "local"

        // The same map is given to both writes, so the two stores get identical fields.
        val dataMap = mapOf(
            "logId" to logId,
            "publicationId" to clip.id,
            "authorId" to clip.artistID,
            "viewerId" to userSettings.id,
            "viewerAccountType" to userSettings.accountType,
            "viewerCountry" to userSettings.country,
            "viewerAge" to userSettings.age,
            "viewerSex" to userSettings.sex,
            "viewerSubDomain" to userSettings.subDomain,
            "sessionId" to sessionId,
            "playbackSource" to playbackSourceInfo,
            "title" to clip.title,
            "description" to clip.description,
            "appTimestamp" to eventTimestamp
        )

        val sqlDeferred = async { sqlRepo.logVideoPlay(dataMap) }

        val firestoreDeferred = async {
            firestoreRepo.logVideoPlayFirestore(clip.id, logId, dataMap)
        }

        // Both writes are awaited, so the call returns only after both finish. Their results are
        // not inspected.
        sqlDeferred.await()
        firestoreDeferred.await()
    }

    suspend fun reactToVideoDualWrite(publicationId: String, userId: String, reactionType: String): Result<Unit> = withContext(Dispatchers.IO) {
        // Skipped cases report success without writing anything.
        if (publicationId.isNullOrBlank() || publicationId.startsWith("default_") || publicationId.startsWith("local_") || userId.isNullOrBlank()) {
            return@withContext Result.success(Unit)
        }

        val reactionPayload = mapOf(
            "publicationID" to publicationId,
            "userID" to userId,
            "reaction" to reactionType
        )

        val sqlDeferred = async { sqlRepo.reactVideoPublication(reactionPayload) }
        val firestoreDeferred = async { firestoreRepo.reactVideoPublicationFirestore(publicationId, userId, reactionType) }

        val sqlResult = sqlDeferred.await()
        val firestoreResult = firestoreDeferred.await()

        // The call fails only when both stores fail, and the message does not carry either
        // underlying error.
        if (sqlResult.isFailure && firestoreResult.isFailure) {
            Result.failure(Exception("Failed to sync video reaction"))
        } else {
            Result.success(Unit)
        }
    }
}
