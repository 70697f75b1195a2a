/*
 * Runs each publication, relationship, chat, job and upload request against two backends at once,
 * a Firestore path and an SQL path, and reduces the two outcomes to one answer. Most methods
 * launch both sides with async on the Default dispatcher before awaiting either, so the two
 * requests overlap, and the enclosing withContext returns only after both children finish. Writes
 * report success when at least one side succeeded. List reads and uploads prefer the SQL result
 * and fall back to Firebase. Relationships and single publications prefer the Firebase copy and
 * fill gaps from SQL. Some methods first show a toast on the Main dispatcher.
 */
package com.valdera.zero.model

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import androidx.lifecycle.AndroidViewModel
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.RelationshipsFetchResponse
import com.valdera.zero.data.SqlUserRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import unnamed.CommentHelper
import unnamed.toBasePublication

class PublicationsModel(application: Application) : AndroidViewModel(application) {

    /**
     * Created once per view model and internal, so code elsewhere in the module, such as the
     * helper functions these methods call, can reach the same instances.
     */
    internal val firestoreRepo = FirestoreUserRepository()
    internal val sqlRepo = SqlUserRepository()

    suspend fun fetchFeedsDualRead(
        userId: String,
        limit: Int,
        lastId: String? = null
    ): List<BasePublication> = withContext(Dispatchers.Default) {
        // Paging is handed whole to FetchFeedsDualReadContinuation; lastId defaults to null and is
        // passed through unchanged with limit, this model and userId, and the continuation runs in
        // this withContext scope.
        FetchFeedsDualReadContinuation(lastId, limit, this@PublicationsModel, userId).invoke(this)
    }

    suspend fun unfollowUserDualWrite(relationshipId: String, targetUid: String, currentName: String, targetName: String = ""): Result<Unit> {
        return withContext(Dispatchers.Default) {
            val firebaseDeferred = async { unfollowUserFbDef(relationshipId) }
            val sqlDeferred = async { syncUnfollowSql(relationshipId) }
            val fbResult = firebaseDeferred.await()
            val sqlResult = sqlDeferred.await()

            // Fails only when both sides failed; if Firebase fails and SQL succeeds the caller
            // still gets success and cannot tell the backends now disagree.
            if (fbResult.isFailure && sqlResult.isFailure) Result.failure(Exception("Failed to unfollow"))
            else Result.success(Unit)
        }
    }

    suspend fun createChannelDualWrite(channelId: String, channelData: Map<String, Any>): Result<Unit> = withContext(Dispatchers.Default) {

        // The nested withContext completes before the writes are launched, so the toast appears
        // before either backend is touched.
        withContext(Dispatchers.Main) { showCreatingChannelToast() }

        val fbDeferred = async { syncChannelToFirestoreWithTimeout(channelId, channelData) }
        val sqlDeferred = async { syncChannelToSql(channelData) }

        val fbResult = fbDeferred.await()
        val sqlResult = sqlDeferred.await()

        val fbOk = fbResult.isSuccess
        val sqlOk = sqlResult.isSuccess

        // One successful side is enough, for example Firebase timing out while SQL succeeds.
        if (fbOk || sqlOk) {
            return@withContext Result.success(Unit)
        } else {
            return@withContext Result.failure(Exception("Crash! SQL & Firebase both failed."))
        }
    }

    suspend fun fetchAllJobVacancies(): List<FirebaseJobVacanciesData> =
        withContext(Dispatchers.Default) {
            val firebaseDeferred = async { fetchFirestoreJobVacancies() }
            val sqlDeferred = async { fetchSqlJobVacancies() }

            // SQL is awaited first; the Firebase request was already started and still runs to
            // completion, but its result is read only when SQL failed. Both failing yields an
            // empty list, not an error.
            val sqlResult = sqlDeferred.await()
            if (sqlResult.isFailure) {
                val fbResult = firebaseDeferred.await()
                if (fbResult.isFailure) emptyList() else fbResult.getOrThrow()
            } else {
                sqlResult.getOrThrow()
            }
        }

    suspend fun fetchBannedPublicationIds(): Set<String> = withContext(Dispatchers.Default) {
        fetchBannedPublicationIds2()
    }

    suspend fun fetchRelationships(userId: String): Pair<List<String>, List<String>> =
        withContext(Dispatchers.Default) {
            // getOrNull below turns a failed side into null, so a failed read is handled exactly
            // like a missing response.
            val firebaseDeferred = async { FetchRelationshipsFbDeferred(this@PublicationsModel, userId).invoke(this) }
            val sqlDeferred = async { fetchRelationshipsSqlDeferred(userId) }

            val fbResponse: RelationshipsFetchResponse? = firebaseDeferred.await().getOrNull()
            val sqlResponse: RelationshipsFetchResponse? = sqlDeferred.await().getOrNull()

            if (fbResponse != null) {
                // Firebase is the main source; SQL friends are only used when Firebase has neither friends nor pending
                val fbFriends = (fbResponse.friends ?: emptyList()).map { it.trim() }.filter { !it.isBlank() }
                val fbPending = (fbResponse.pending ?: emptyList()).map { it.trim() }
                    .filter { !it.isBlank() && !fbFriends.contains(it) }
                val sqlFriends = (sqlResponse?.friends ?: emptyList()).map { it.trim() }
                    .filter { !it.isBlank() && !fbPending.contains(it) }
                // Example: Firebase friends [" a ", "b"] and pending ["b", "c"] give friends [a,
                // b] and pending [c], and SQL is ignored. Firebase friends and pending both empty
                // with SQL friends [x] give friends [x] and pending [].
                val friends = if (fbFriends.isEmpty() && fbPending.isEmpty()) (sqlFriends + fbFriends).distinct()
                else fbFriends.distinct()
                return@withContext Pair(friends, fbPending.distinct())
            }

            // Without a Firebase response only SQL is used; these entries are not trimmed as in
            // the Firebase branch, and any pending id that is also a friend is dropped.
            val friends = (sqlResponse?.friends ?: emptyList()).filter { !it.isBlank() }.distinct()
            val pending = (sqlResponse?.pending ?: emptyList())
                .filter { !it.isBlank() && !friends.contains(it) }
                .distinct()
            Pair(friends, pending)
        }

    /**
     * The accounts userId follows (the user_id of the user_followers documents whose follower_id is
     * userId), read from Firestore as ChatNotifier reads them; the server has no such read. A failed
     * read gives an empty list.
     */
    suspend fun fetchFollowing(userId: String): List<String> = withContext(Dispatchers.Default) {
        runCatching {
            // Reads the Firestore database named "default"; ids are trimmed, blanks and the user's
            // own id are removed, and duplicates from several follow documents collapse to one.
            FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default").collection("user_followers")
                .whereEqualTo("follower_id", userId).get().await()
                .documents.mapNotNull { it.getString("user_id")?.trim() }.filter { it.isNotBlank() && it != userId }.distinct()
        }.getOrDefault(emptyList())
    }

    suspend fun fetchSinglePublicationDualRead(publicationId: String): BasePublication? {
        // A blank id returns null at once, without starting any of the three reads.
        if (publicationId.isBlank()) return null

        return withContext(Dispatchers.Default) {
            val sqlDeferred = async { fetchSinglePublicationSqlDeferred(publicationId) }
            val firebaseDeferred = async { fetchSinglePublicationFirestoreDeferred(publicationId) }
            // The banned set is fetched alongside the two copies so the ban check below needs no
            // further round trip.
            val bannedDeferred = async { fetchBannedPublicationIds() }

            val sqlPub: FirebaseBasePublication? = sqlDeferred.await().getOrNull()
            val firebasePub: FirebaseBasePublication? = firebaseDeferred.await().getOrNull()
            val bannedIds = bannedDeferred.await()

            // The Firebase copy is preferred unless it is a live stream while the SQL copy is not
            val primary = if (firebasePub != null && !firebasePub.content.startsWith("LIVE_STREAM:") ||
                (sqlPub == null || sqlPub.content.startsWith("LIVE_STREAM:")) && firebasePub != null
            ) firebasePub else sqlPub
            // Example: Firebase content starting with "LIVE_STREAM:" and a normal SQL copy selects
            // SQL; a live Firebase copy with no SQL copy still selects Firebase; no Firebase copy
            // selects SQL, which may be null.
            if (primary == null) return@withContext null

            val sqlComments = sqlPub?.comments ?: emptyList()
            val fbComments = firebasePub?.comments ?: emptyList()
            // SQL comments come first, so on a duplicate commentID distinctBy keeps the SQL copy;
            // comments CommentHelper.KIND_ZERO reports as deleted and blank ids are dropped, and
            // the newest is listed first.
            val comments = (sqlComments + fbComments)
                .filter { !CommentHelper.KIND_ZERO.isDeleted(getApplication<Application>(), it) }
                .filter { !it.commentID.isBlank() }
                .distinctBy { it.commentID }
                .sortedByDescending { it.timestamp }

            // Firebase entries are put after SQL ones, so for a key present in both the Firebase
            // value wins.
            val reactions = LinkedHashMap<String, String>()
            sqlPub?.reactions?.let { reactions.putAll(it) }
            firebasePub?.reactions?.let { reactions.putAll(it) }

            // Takes the largest of the two stored counts and the tally of "like" reactions, so
            // merging never lowers a count. Example: SQL 3, Firebase 5, four "like" reactions
            // gives 5.
            val likes = maxOf(
                sqlPub?.likesCount ?: 0,
                firebasePub?.likesCount ?: 0,
                reactions.values.count { it.equals("like", ignoreCase = true) }
            )
            val dislikes = maxOf(
                sqlPub?.dislikesCount ?: 0,
                firebasePub?.dislikesCount ?: 0,
                reactions.values.count { it.equals("dislike", ignoreCase = true) }
            )
            val commentsCount = maxOf(sqlPub?.commentsCount ?: 0, firebasePub?.commentsCount ?: 0, comments.size)

            // The counters, merged reactions and merged comments overwrite the primary copy's
            // values before it becomes a BasePublication; shares and views are the larger of the
            // two stored numbers.
            val publication = primary.copy(
                likesCount = likes,
                dislikesCount = dislikes,
                reactions = reactions,
                sharesCount = maxOf(sqlPub?.sharesCount ?: 0, firebasePub?.sharesCount ?: 0),
                commentsCount = commentsCount,
                comments = comments,
                views = maxOf(sqlPub?.views ?: 0, firebasePub?.views ?: 0)
            ).toBasePublication()

            // The "__modified__" marker is always removed and folded into "is_modified"
            val modified = reactions.remove("__modified__") == "true" || reactions["is_modified"] == "true"
            // "is_modified" is set only when a marker was found, so an unmodified publication
            // carries no such key.
            if (modified) {
                reactions["is_modified"] = "true"
            }

            val isAudio = publication.publicationType.equals("audio", ignoreCase = true)
            val isVideo = publication.publicationType.equals("video", ignoreCase = true)

            // A modified publication is never reported as banned, even if its id is in the banned
            // set.
            publication.isBanned = !modified && bannedIds.contains(publicationId)
            publication.isModified = modified
            // The publication's reactions are replaced by the merged map, so the "__modified__"
            // marker removed above does not reach callers.
            publication.reactions.clear()
            publication.reactions.putAll(reactions)

            // Video fields: non-blank Firebase value first, otherwise the SQL value
            publication.thumbnail = if (isVideo) firebasePub?.thumbnail?.takeIf { !it.isBlank() } ?: sqlPub?.thumbnail ?: "" else ""
            publication.videoCategory = if (isVideo) firebasePub?.category?.takeIf { !it.isBlank() } ?: sqlPub?.category ?: "" else ""
            publication.videoTitle = if (isVideo) firebasePub?.title?.takeIf { !it.isBlank() } ?: sqlPub?.title ?: "" else ""
            publication.videoDescription = if (isVideo) firebasePub?.description?.takeIf { !it.isBlank() } ?: sqlPub?.description ?: "" else ""
            publication.videoSubtitles = if (isVideo) firebasePub?.subtitles?.takeIf { !it.isBlank() } ?: sqlPub?.subtitles ?: "" else ""

            // Firebase songTitle is used unless blank, in which case Firebase title is used; a
            // null songTitle gives "". If that result is blank the same rule runs on the SQL copy.
            // Example: Firebase songTitle "" with title "Intro" gives "Intro" and SQL is not
            // consulted.
            var songTitle = if (firebasePub != null) {
                firebasePub.songTitle?.let { if (it.isBlank()) firebasePub.title else it } ?: ""
            } else ""
            if (songTitle.isBlank()) {
                songTitle = if (sqlPub != null) {
                    sqlPub.songTitle?.let { if (it.isBlank()) sqlPub.title else it } ?: ""
                } else ""
            }
            // The remaining song fields each take the Firebase value unless it is absent or blank,
            // then the SQL value, then "".
            var songAlbumArt = firebasePub?.songAlbumArt ?: ""
            if (songAlbumArt.isBlank()) songAlbumArt = sqlPub?.songAlbumArt ?: ""
            var artistName = firebasePub?.artistName ?: ""
            if (artistName.isBlank()) artistName = sqlPub?.artistName ?: ""
            var songGenre = firebasePub?.songGenre ?: ""
            if (songGenre.isBlank()) songGenre = sqlPub?.songGenre ?: ""
            var songLyrics = firebasePub?.songLyrics ?: ""
            if (songLyrics.isBlank()) songLyrics = sqlPub?.songLyrics ?: ""

            // The audio fields are filled only when publicationType is "audio" in any letter case,
            // otherwise cleared.
            publication.audioSongTitle = if (isAudio) songTitle else ""
            publication.audioAlbumArt = if (isAudio) songAlbumArt else ""
            publication.audioArtistName = if (isAudio) artistName else ""
            publication.audioGenre = if (isAudio) songGenre else ""
            publication.audioLyrics = if (isAudio) songLyrics else ""

            // A SongPublication gets the merged song fields whatever its publicationType, and its
            // thumbnail is cleared after the video step above.
            if (publication is SongPublication) {
                publication.songTitle = songTitle
                publication.songAlbumArt = songAlbumArt
                publication.artistName = artistName
                publication.songGenre = songGenre
                publication.songLyrics = songLyrics
                publication.thumbnail = ""
            }
            publication
        }
    }

    suspend fun fetchUsersByIds(uids: List<String>): List<FirebaseFriends> =
        withContext(Dispatchers.Default) {
            // Runs loadUsersByIds on the Default dispatcher; no second backend is consulted here.
            loadUsersByIds(uids)
        }

    suspend fun followUserDualWrite(relationshipId: String, followerData: Map<String, Any>): Result<Unit> = withContext(Dispatchers.Default) {

        val firebaseDeferred = async { followUserFbDeferred(relationshipId, followerData) }
        val sqlDeferred = async { followUserSqlDeferred(followerData) }

        val fbResult = firebaseDeferred.await()
        val sqlResult = sqlDeferred.await()

        // The Firebase result is nullable; a null result counts as a failure, so then only SQL
        // decides.
        if (fbResult?.isSuccess == true || sqlResult.isSuccess) {
            Result.success(Unit)
        } else {
            Result.failure(Exception("Crash! SQL & Firebase both failed."))
        }
    }
    @JvmName("publishFeedDualWrite") // Java callers (MultiCaseCoroutine) name it; the Result return would mangle the JVM name
    suspend fun publishFeedDualWrite(pubId: String, pubData: Map<String, Any>): Result<Unit> = withContext(Dispatchers.Default) {

        // The toast is shown on Main and finishes before either write is launched.
        withContext(Dispatchers.Main) { publishFeedSyncingToast() }

        val fbDeferred = async { publishFeedFbDeferred(pubId, pubData) }
        val sqlDeferred = async { publishFeedSqlDeferred(pubData) }

        val fbResult = fbDeferred.await()
        val sqlResult = sqlDeferred.await()

        // Same rule as following: a null or failed Firebase result needs a successful SQL write
        // for the call to succeed.
        if (fbResult?.isSuccess == true || sqlResult.isSuccess) {
            Result.success(Unit)
        } else {
            Result.failure(Exception("Crash! SQL & Firebase both failed."))
        }
    }

    suspend fun publishJobVacancy(jobId: String, jobData: Map<String, Any>): Result<Unit> = withContext(Dispatchers.Default) {
        val firebaseDeferred = async { publishJobFbDeferred(jobId, jobData) }
        val sqlDeferred = async { publishJobSqlDeferred(jobData) }

        val fbResult = firebaseDeferred.await()
        val sqlResult = sqlDeferred.await()

        // Written with isFailure, but the rule matches the other writes: a null Firebase result
        // counts as failed, and success needs one side not to have failed.
        if (fbResult?.isFailure == false || !sqlResult.isFailure) {
            Result.success(Unit)
        } else {
            Result.failure(Exception("Dual-Write Crash! SQL & Firebase both failed."))
        }
    }
    /**
     * Writes through firestoreRepo only and returns nothing, so the caller gets no success or
     * failure signal.
     */
    suspend fun saveFcmTokenDualWrite(userId: String, token: String) {
        withContext(Dispatchers.Default) {
            firestoreRepo.saveFcmToken(userId, token)
        }
    }

    suspend fun searchUsers(query: String): List<FirebaseFriends> =
        withContext(Dispatchers.Default) {
            val sqlDeferred = async { searchUsersSqlDeferred(query) }
            val firebaseDeferred = async { searchUsersFbDeferred(query) }

            // Same order as the job vacancy read: SQL results are preferred, Firebase is read only
            // when SQL failed, and both failing gives an empty list.
            val sqlResult = sqlDeferred.await()
            if (sqlResult.isFailure) {
                val fbResult = firebaseDeferred.await()
                if (fbResult.isFailure) emptyList() else fbResult.getOrThrow()
            } else {
                sqlResult.getOrThrow()
            }
        }

    suspend fun sendConversationDualWrite(convoId: String, chatData: Map<String, Any>): Result<Unit> =
        withContext(Dispatchers.Default) {
            val firebaseDeferred = async { sendConversationFbDeferred(convoId, chatData) }
            val sqlDeferred = async { sendConversationSqlDeferred(chatData) }

            val fbResult = firebaseDeferred.await()
            val sqlResult = sqlDeferred.await()

            // Success when at least one side did not fail; only a failure on both sides is
            // reported.
            if (!fbResult.isFailure || !sqlResult.isFailure) {
                Result.success(Unit)
            } else {
                Result.failure(Exception("Failed to sync chat to both databases."))
            }
        }

    suspend fun syncCommentDualWrite(pubId: String, commentData: Map<String, Any>): Result<Unit> =
        withContext(Dispatchers.Default) {
            val firebaseDeferred = async { syncCommentFbDef(pubId, commentData) }
            val sqlDeferred = async { syncCommentSqlDef(commentData) }

            val fbResult = firebaseDeferred.await()
            val sqlResult = sqlDeferred.await()

            // The comment counts as synced when either backend accepted it.
            if (!fbResult.isFailure || !sqlResult.isFailure) {
                Result.success(Unit)
            } else {
                Result.failure(Exception("Failed to sync comment"))
            }
        }

    suspend fun uploadJobBanner(jobId: String, imageFile: File): Result<String> {
        return withContext(Dispatchers.Default) {
            withContext(Dispatchers.Main) { showUploadingBannerToast() }
            val fbDeferred = async { uploadJobBannerFirestore(jobId, imageFile) }
            val sqlDeferred = async { uploadJobBannerSql(jobId, imageFile) }

            val fbResult = fbDeferred.await()
            val sqlResult = sqlDeferred.await()

            // The SQL string is returned when SQL succeeded, otherwise the Firebase string; a null
            // value inside a success becomes "".
            if (sqlResult.isFailure) {
                if (fbResult.isFailure) Result.failure(Exception("Both Firebase and SQL Media Uploads failed."))
                else Result.success(fbResult.getOrNull() ?: "")
            } else {
                Result.success(sqlResult.getOrNull() ?: "")
            }
        }
    }

    suspend fun uploadMediaDualUpload(mediaId: String, mediaFile: File, mediaType: String): Result<String> {
        return withContext(Dispatchers.Default) {

            // mediaType is passed to the toast as well as to both uploads.
            withContext(Dispatchers.Main) { showUploadingMediaToast(mediaType) }

            val firebaseDeferred = async { uploadMediaFirestoreDeferred(mediaId, mediaFile, mediaType) }
            val sqlDeferred = async { uploadMediaSqlDeferred(mediaId, mediaFile, mediaType) }

            val fbResult = firebaseDeferred.await()
            val sqlResult = sqlDeferred.await()

            // The SQL result decides first, Firebase is the fallback, and failure means both
            // uploads failed.
            if (sqlResult.isFailure) {
                if (fbResult.isFailure) {
                    Result.failure(Exception("Dual-Upload Failed! Firebase & SQL both failed."))
                } else {
                    Result.success(fbResult.getOrNull() ?: "")
                }
            } else {
                Result.success(sqlResult.getOrNull() ?: "")
            }
        }
    }

    suspend fun uploadPdfDocument(docId: String, pdfFile: File): Result<String> =
        withContext(Dispatchers.Default) {
            val fbDeferred = async { uploadPdfFirestoreDeferred(docId, pdfFile) }
            val sqlDeferred = async { uploadPdfSqlDeferred(docId, pdfFile) }

            val fbResult = fbDeferred.await()
            val sqlResult = sqlDeferred.await()

            // Same preference as the other uploads: a successful SQL string wins even when
            // Firebase also succeeded, and no toast is shown here.
            if (!sqlResult.isFailure) Result.success(sqlResult.getOrNull() ?: "")
            else if (fbResult.isFailure) Result.failure(Exception("Dual-Upload Crash! SQL & Firebase both failed."))
            else Result.success(fbResult.getOrNull() ?: "")
        }
}
