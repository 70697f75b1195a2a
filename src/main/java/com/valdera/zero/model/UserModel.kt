/*
 * A view model that serves user data by combining a Firestore repository and a SQL repository,
 * running every repository call on the IO dispatcher. Most reads start both queries in parallel
 * with async, then pick or merge: conversations prefer a non-empty SQL list, publications merge
 * both sources by ID and add the banned-ID lookup, and relationships prefer Firestore. The
 * subdomain check instead queries SQL first and Firestore only after a SQL failure. Several writes
 * report success when either store succeeds, while the coroutineScope overload of
 * updateUserDualWrite reports success only when both succeed. The two repository instances are the
 * only state the methods share.
 */
package com.valdera.zero.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.google.firebase.firestore.ListenerRegistration
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.SqlUserRepository
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.CommentHelper
import unnamed.toBasePublication

/**
 * Extends AndroidViewModel so that getApplication() is available; the publication merge passes it
 * to the comment deletion check.
 */
class UserModel(application: Application) : AndroidViewModel(application) {

    /**
     * Both repositories are created once per view model and are used by every method below.
     */
    internal val firestoreRepo = FirestoreUserRepository()
    internal val sqlRepo = SqlUserRepository()

    /**
     * The queries run one after the other. Any successful SQL answer is final, including false, so
     * Firestore is asked only when the SQL call fails. A null success value counts as false, and
     * failure of both stores also gives false, so the caller cannot tell an absent subdomain from
     * an unreachable one.
     */
    suspend fun checkSubDomainExists(subDomain: String): Boolean {
        return withContext(Dispatchers.IO) {
            val sqlResult = sqlRepo.checkSubDomainExists(subDomain)
            if (sqlResult.isSuccess) {
                return@withContext sqlResult.getOrNull() ?: false
            }

            val firebaseResult = firestoreRepo.checkSubDomainExists(subDomain)
            if (firebaseResult.isSuccess) {
                return@withContext firebaseResult.getOrNull() ?: false
            }

            return@withContext false
        }
    }

    /**
     * DUAL READ : Tries to get Chat History from SQL first.
     * Falls back to Firebase only if SQL is empty or down.
     */
    suspend fun fetchConversationsDualRead(userId: String, recipientId: String, isChannel: Boolean): List<FirebaseUserConversation> {
        return withContext(Dispatchers.IO) {
            // Both queries start at once. Because withContext waits for its children, the method
            // does not return until the Firestore query also finishes, even when the SQL list is
            // the one returned.
            val fallbackDeferred = async { sqlRepo.fetchConversations(userId, recipientId, isChannel) }
            val primaryDeferred = async { firestoreRepo.fetchConversations(userId, recipientId, isChannel) }

            val sqlResult = fallbackDeferred.await()
            // A SQL result is used only when it succeeded and is non-empty. An empty SQL list
            // falls through to Firestore, and the chosen list is returned newest first.
            if(sqlResult.isSuccess) {
                sqlResult.getOrNull()?.let { list -> if(list.isNotEmpty()) { return@withContext list.sortedByDescending { it.timestamp } } }
            }

            val cloudResult = primaryDeferred.await()
            if(cloudResult.isSuccess) {
                cloudResult.getOrNull()?.let { list -> if(list.isNotEmpty()) { return@withContext list.sortedByDescending { it.timestamp } } }
            }

            // Reached when both sources failed or returned empty lists.
            return@withContext emptyList()
        }
    }

    /**
     * DUAL READ: Merges the publications from SQL and Firebase, grouped by publication ID.
     */
    suspend fun fetchPublicationsDualRead(authorId: String): List<BasePublication> {
        return withContext(Dispatchers.IO) {
            val publicationsDeferred = async { sqlRepo.fetchPublications(authorId) }
            val firebasePublicationsDeferred = async { firestoreRepo.fetchPublications(authorId) }
            // All three lookups run in parallel, and the banned IDs are later matched against each
            // group key.
            val firebaseBannedDeferred = async { fetchBannedPublicationsDeferred() }

            val publicationsResult = publicationsDeferred.await()
            val firebasePublicationsResult = firebasePublicationsDeferred.await()
            val bannedPostIds = firebaseBannedDeferred.await()

            // A failed source becomes an empty list, so publications still come back when one
            // store is down.
            val publicationsData = publicationsResult.getOrNull() ?: emptyList()
            val fbPubs = firebasePublicationsResult.getOrNull() ?: emptyList()
            // Firestore entries come first, and groupBy keeps that order. As a result, every
            // firstOrNull { isNotBlank } below prefers the Firestore value for a field.
            val allPubsRaw = fbPubs + publicationsData

            val groupedByPubId = allPubsRaw.groupBy { it.publicationID }
            // The base item is the first entry whose content does not start with "LIVE_STREAM:",
            // or else the first entry. Groups are never empty, so the null branch does not return.
            val merged = groupedByPubId.mapNotNull { (publicationId, groupedData) ->
                val baseItem = groupedData.find { !it.content.startsWith("LIVE_STREAM:") } ?: groupedData.firstOrNull() ?: return@mapNotNull null

                val mergedReactions = mutableMapOf<String, String>()
                // Maps are merged in list order, so when a key appears more than once, a later SQL
                // value overwrites the Firestore one.
                groupedData.forEach { mergedReactions.putAll(it.reactions) }

                // This flag is checked on each entry separately, while isModified reads the merged
                // map. If Firestore has "__modified__"="true" and SQL has "false", the flag is
                // true but isModified depends only on "is_modified".
                val sqlForcedModifiedFlag = groupedData.any { it.reactions["is_modified"] == "true" || it.reactions["__modified__"] == "true" }
                // remove() drops "__modified__" from the final reactions, and the state is kept
                // only as "is_modified".
                val isModified = (mergedReactions.remove("__modified__") == "true") || (mergedReactions["is_modified"] == "true")
                if(isModified) { mergedReactions["is_modified"] = "true" }

                // A modified publication takes its comments only from its modified versions
                val versionsForComments = if (isModified && sqlForcedModifiedFlag) {
                    // Only when both checks agree are the comments restricted to modified
                    // versions.
                    val modifiedVersions = groupedData.filter { it.reactions["is_modified"] == "true" || it.reactions["__modified__"] == "true" }
                    val modifiedWithEmptyComments = modifiedVersions.filter { it.comments.isEmpty() }
                    // If any modified version has no comments and a count of 0, only the modified
                    // versions with empty comment lists are kept, so the merged list ends up
                    // empty. For example, A (no comments, count 0) and B (3 comments) gives [A]
                    // and therefore no comments.
                    if (modifiedVersions.any { it.comments.isEmpty() && it.commentsCount == 0 }) modifiedWithEmptyComments else modifiedVersions
                } else {
                    groupedData
                }

                val allGroupedComments = versionsForComments.flatMap { it.comments }
                // Comments flagged by CommentHelper.KIND_ZERO.isDeleted are dropped. Duplicates
                // are keyed by commentID, or by userID_timestamp_text when the ID is blank. The
                // first duplicate is kept, but it takes the first non-blank media URL and media
                // publication ID, and the first mediaType that is neither blank nor "text". If
                // there is no such mediaType, it becomes "image" when any media URL exists,
                // otherwise "text". A comment is pinned when any copy is pinned, and the list is
                // sorted pinned first, then newest.
                val uniqueCommentsList = allGroupedComments.filter { !CommentHelper.KIND_ZERO.isDeleted(getApplication(), it) }.groupBy { it.commentID.ifBlank { "${it.userID}_${it.timestamp}_${it.commentText}" } }.map { (_, dups) -> dups.first().copy(mediaUrl = dups.map { it.mediaUrl }.firstOrNull { it.isNotBlank() } ?: "", mediaType = dups.map { it.mediaType }.firstOrNull { it.isNotBlank() && it != "text" } ?: (if (dups.map { it.mediaUrl }.firstOrNull { it.isNotBlank() } != null) "image" else "text"), mediaPublicationID = dups.map { it.mediaPublicationID }.firstOrNull { it.isNotBlank() } ?: "", isPinned = dups.any { it.isPinned }) }.sortedWith(compareByDescending<FirebaseComment> { it.isPinned }.thenByDescending { it.timestamp })

                val pubTypeValue = baseItem.publicationType
                // Type checks are case-insensitive substring tests, so any type containing "video"
                // qualifies. Non-video publications get an empty thumbnail.
                val merVideoThumbnail = if (pubTypeValue.contains("video", ignoreCase = true)) groupedData.map { it.thumbnail }.firstOrNull { it.isNotBlank() } ?: "" else ""
                val category = groupedData.map { it.category }.firstOrNull { it.isNotBlank() } ?: ""
                val videoTitle = groupedData.map { it.title }.firstOrNull { it.isNotBlank() } ?: ""
                val videoDescription = groupedData.map { it.description }.firstOrNull { it.isNotBlank() } ?: ""
                val videoSubtitles = groupedData.map { it.subtitles }.firstOrNull { it.isNotBlank() } ?: ""
                // Each entry falls back to its own title when its songTitle is blank.
                val songTitle = groupedData.map { it.songTitle.ifBlank { it.title } }.firstOrNull { it.isNotBlank() } ?: ""
                // Album art falls back to the first non-blank thumbnail, but only for audio types.
                val songAlbumArt = groupedData.map { it.songAlbumArt }.firstOrNull { it.isNotBlank() } ?: if (pubTypeValue.contains("audio", ignoreCase = true)) groupedData.map { it.thumbnail }.firstOrNull { it.isNotBlank() } ?: "" else ""
                val artistName = groupedData.map { it.artistName }.firstOrNull { it.isNotBlank() } ?: ""
                val songGenre = groupedData.map { it.songGenre }.firstOrNull { it.isNotBlank() } ?: ""
                val songLyrics = groupedData.map { it.songLyrics }.firstOrNull { it.isNotBlank() } ?: ""

                val finalPub = baseItem.toBasePublication().apply {
                    // A modified publication is never marked banned, even when its ID is in the
                    // banned set.
                    this.isBanned = !isModified && bannedPostIds.contains(publicationId)
                    this.isModified = isModified
                    reactions.clear(); reactions.putAll(mergedReactions)
                    // Fields that belong to the other media kind are blanked, so a video carries
                    // no audio data and an audio publication carries no video data.
                    this.thumbnail = if (pubTypeValue.contains("video", ignoreCase = true)) merVideoThumbnail else ""
                    this.videoCategory = if (pubTypeValue.contains("video", ignoreCase = true)) category else ""
                    this.videoTitle = if (pubTypeValue.contains("video", ignoreCase = true)) videoTitle else ""
                    this.videoDescription = if (pubTypeValue.contains("video", ignoreCase = true)) videoDescription else ""
                    this.videoSubtitles = if (pubTypeValue.contains("video", ignoreCase = true)) videoSubtitles else ""
                    this.audioSongTitle = if (pubTypeValue.contains("audio", ignoreCase = true)) songTitle else ""
                    this.audioAlbumArt = if (pubTypeValue.contains("audio", ignoreCase = true)) songAlbumArt else ""
                    this.audioArtistName = if (pubTypeValue.contains("audio", ignoreCase = true)) artistName else ""
                    this.audioGenre = if (pubTypeValue.contains("audio", ignoreCase = true)) songGenre else ""
                    this.audioLyrics = if (pubTypeValue.contains("audio", ignoreCase = true)) songLyrics else ""

                    // For a SongPublication, the song fields are also set and the thumbnail is
                    // cleared, which overrides the assignment above.
                    if (this is SongPublication) {
                        this.songTitle = songTitle; this.songAlbumArt = songAlbumArt; this.artistName = artistName; this.songGenre = songGenre; this.songLyrics = songLyrics; this.thumbnail = ""
                    }

                    comments.clear()
                    comments.addAll(uniqueCommentsList)

                    // This is the count carried by the base item, which may come from either
                    // store.
                    val sqlCountValue = commentsCount
                    val actualFetchedSize = uniqueCommentsList.size
                    // With a base count of 12 and 5 unique comments, the result is 12. A modified
                    // publication with 0 kept comments gets 0 even when its base count is 12.
                    this.commentsCount = if (isModified && actualFetchedSize == 0) 0 else maxOf(sqlCountValue, actualFetchedSize)
                }
                finalPub
            }
            // The merged list is ordered by comment count, not by time.
            return@withContext merged.sortedByDescending { it.commentsCount }
        }
    }

    /**
     * DUAL READ: retrieve relationship data (friends and pending requests).
     */
    suspend fun fetchRelationships(userId: String): Pair<List<String>, List<String>> {
        return withContext(Dispatchers.IO) {
            // Both lookups run in parallel, and a failure in either becomes null.
            val primaryRelationsDeferred = async {
                firestoreRepo.fetchRelationships(userId)
            }
            val fallbackRelationsDeferred = async {
                sqlRepo.fetchRelationships(userId)
            }
            val primaryRelationsResult = primaryRelationsDeferred.await()
            val fallbackRelationsResult = fallbackRelationsDeferred.await()

            val primaryRelations = primaryRelationsResult.getOrNull()
            val fallbackRelations = fallbackRelationsResult.getOrNull()

            // A non-null Firestore result wins, and SQL only adds friends inside this branch.
            if (primaryRelations != null) {
                // IDs are trimmed and blanks are dropped, and the pending list then excludes
                // anyone who is already a friend.
                val cleanPrimaryFriends = (primaryRelations.friends ?: emptyList()).map { it.trim() }.filter { it.isNotBlank() }
                val cleanPrimaryPending = (primaryRelations.pending ?: emptyList()).map { it.trim() }.filter { it.isNotBlank() && !cleanPrimaryFriends.contains(it) }

                // A SQL friend is dropped when Firestore lists the same ID as pending.
                val cleanFallbackFriends = (fallbackRelations?.friends ?: emptyList()).map { it.trim() }.filter { it.isNotBlank() && !cleanPrimaryPending.contains(it) }

                // The SQL friends are used only when Firebase has neither friends nor pending requests
                val isPrimaryEmpty = cleanPrimaryFriends.isEmpty() && cleanPrimaryPending.isEmpty()

                // For example, Firestore with no friends and no pending IDs, plus SQL friends
                // ["a", " b "], gives ["a", "b"]. Firestore with only pending ["c"] gives no
                // friends, because SQL is ignored.
                val finalFriends = if (isPrimaryEmpty) {
                    (cleanFallbackFriends + cleanPrimaryFriends).distinct()
                } else {
                    cleanPrimaryFriends.distinct()
                }

                return@withContext Pair(finalFriends, cleanPrimaryPending.distinct())
            } else if (fallbackRelations != null) {
                // When only SQL answered, its lists are returned without trimming, filtering or
                // removing duplicates.
                return@withContext Pair(
                    fallbackRelations.friends ?: emptyList(),
                    fallbackRelations.pending ?: emptyList()
                )
            }

            // Both lookups failed or returned null.
            return@withContext Pair(emptyList(), emptyList())
        }
    }

    /**
     * Fetches a list of users by their IDs.
     */
    suspend fun fetchUsersByIds(subDomains: List<String>): List<FirebaseFriends> {
        return withContext(Dispatchers.IO) {
            // Queries Firestore only, and a failure gives an empty list.
            firestoreRepo.fetchUsersByIds(subDomains).getOrDefault(emptyList())
        }
    }

    /**
     * REAL-TIME : Observes chat messages.
     */
    fun observeChatRoom(userId: String, friendId: String, isFriendChat: Boolean, callback: (List<ConversationMessage>?, Exception?) -> Unit): ListenerRegistration? {
        // Firestore only. The caller keeps the returned registration to stop listening.
        return firestoreRepo.observeChatRoom(userId, friendId, isFriendChat, callback)
    }

    /**
     * DUAL WRITE: Update User Profile
     */
    suspend fun updateUserDualWrite(userId: String, updates: Map<String, Any?>): Result<Unit> {
        return withContext(Dispatchers.IO) {
            // Writes to Firestore only and returns that single write's result unchanged.
            firestoreRepo.updateUser(userId, updates)
        }
    }

    /**
     * DUAL WRITE: Sync User Upgrade / Subscription
     */
    suspend fun syncAccountUpgradeDualWrite(orderKey: String, upgradeData: Map<String, Any?>): Result<Unit> {
        return withContext(Dispatchers.IO) {
            // orderKey goes to Firestore only. The Firestore result is nullable here, and null
            // counts as failure.
            val firebaseDeferred = async { firestoreRepo.syncAccountUpgrade(orderKey, upgradeData) }

            val sqlDeferred = async { sqlRepo.syncAccountUpgrade(upgradeData) }

            val firebaseResult = firebaseDeferred.await()
            val sqlResult = sqlDeferred.await()

            // Success only requires one store to succeed, so a success result does not mean both
            // were written.
            if (firebaseResult?.isSuccess == true || sqlResult.isSuccess) Result.success(Unit)
            else Result.failure(Exception("Crash! SQL & Firebase both failed."))
        }
    }

    /**
     * DUAL WRITE: Delete the account
     */
    suspend fun deleteAccountDualWrite(userId: String, email: String, subDomain: String, signupData: Map<String, Any?> = emptyMap()): Result<Unit> {
        return withContext(Dispatchers.IO) {
            // The Firestore and SQL deletions run in parallel, and signupData defaults to an empty
            // map for both.
            val firebaseDeferred = async { firestoreRepo.deleteAccount(userId, email, subDomain, signupData) }

            val sqlDeferred = async { sqlRepo.deleteAccount(signupData, userId) }

            val firebaseResult = firebaseDeferred.await()
            val sqlResult = sqlDeferred.await()

            // Either deletion succeeding is enough for a success result.
            if (firebaseResult.isSuccess || sqlResult.isSuccess) Result.success(Unit)
            else Result.failure(Exception("Failed to delete account from databases."))
        }
    }

    /**
     * DUAL WRITE: Synchronize chat, contact and publications addition, update or deletion.
     */
    suspend fun syncConversationDualWrite(convoId: String, chatData: Map<String, Any?>): Result<Unit> {
        return withContext(Dispatchers.IO) {
            // The conversation ID is passed only to Firestore, and SQL receives only the data map.
            val firebaseDeferred = async { firestoreRepo.syncConversation(convoId, chatData) }

            val sqlDeferred = async { sqlRepo.syncConversation(chatData) }

            val firebaseResult = firebaseDeferred.await()
            val sqlResult = sqlDeferred.await()

            // As with the other parallel writes, a null Firestore result counts as failure and one
            // successful store is enough.
            if (firebaseResult?.isSuccess == true || sqlResult.isSuccess) Result.success(Unit)
            else Result.failure(Exception("Failed to sync chat to databases."))
        }
    }

    /**
     * BANNED REPORTED PUBLICATION: Read the IDs of banned publications
     */
    suspend fun fetchBannedPublicationIds(): Set<String> {
        return withContext(Dispatchers.IO) {
            // Banned IDs come from Firestore only.
            fetchBannedPublicationIdsFirestore()
        }
    }

    /**
     * Updates the user in both Firestore (Primary) and SQL (Secondary).
     * Implements "Dual-Write" pattern with Retry logic for SQL failures.
     *
     * Both writes run in parallel. The Firestore write is given 8 seconds;
     * the SQL write is retried once after 500 ms if it fails.
     */
    suspend fun updateUserDualWrite(
        updateData: Map<String, Any>,
        userId: String
    ): Result<Unit> = coroutineScope {
        // The update is copied and the user ID is written under three keys, overwriting any of
        // those keys already present in updateData.
        val finalData = updateData.toMutableMap().apply {
            put("id", userId)
            put("user_id", userId)
            put("userId", userId)
        }

        // Convert for SQL (Anything -> String)
        val updatedataforsql = finalData.mapValues { it.value.toString() }

        //---------- Firebase Update ----------
        // Yields null when the Firestore write does not finish in time
        val fbDeferred = async {
            // withTimeoutOrNull cancels the Firestore write if it is still running after 8000 ms.
            withTimeoutOrNull(8000.milliseconds) {
                updateUserFbDeferred(userId, finalData)
            }
        }

        //---------- SQL Update ----------
        val sqlDeferred = async {
            // SQL gets at most two attempts, and only the second attempt's result is kept.
            var result = sqlRepo.updateUser(updatedataforsql)
            if (result.isFailure) {
                delay(500)
                result = sqlRepo.updateUser(updatedataforsql)
            }
            result
        }

        // coroutineScope waits for both writes before the results are compared.
        val fbResult = fbDeferred.await()
        val sqlResult = sqlDeferred.await()

        // A timeout (null) counts as a Firestore failure.
        val fbSuccess = fbResult != null && fbResult.isSuccess
        val sqlSuccess = sqlResult.isSuccess

        // Unlike the other dual writes, success here requires both stores. A partial result is a
        // failure whose message names the side that failed, and a Firestore timeout is reported as
        // "Timeout".
        when {
            fbSuccess && sqlSuccess -> Result.success(Unit)
            fbSuccess && !sqlSuccess -> Result.failure(
                Exception(
                    "Firestore updated, but SQL update failed: " +
                        (sqlResult.exceptionOrNull()?.message ?: "Unknown error")
                )
            )
            !fbSuccess && sqlSuccess -> Result.failure(
                Exception(
                    "SQL updated, but Firestore update failed: " +
                        (fbResult?.exceptionOrNull()?.message ?: "Timeout")
                )
            )
            else -> Result.failure(Exception("Crash! SQL & Firebase both failed."))
        }
    }
}
