/*
 * Reads music data from a SQL-backed repository and a Firestore repository in parallel, and writes
 * plays and favorite changes to both. Every method moves to the IO dispatcher, starts one async
 * call per backend, awaits both and then combines the results. Reads treat a failed backend as
 * returning nothing, so the other backend's data still comes through. Both repositories are
 * created once per view model and shared by all methods.
 */
package com.valdera.zero.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.SqlUserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.UUID

class MusicModel(application: Application) : AndroidViewModel(application) {
    private val sqlRepo = SqlUserRepository()
    private val firestoreRepo = FirestoreUserRepository()

    suspend fun fetchMusicSongsDualRead(limit: Int, lastTimestamp: String? = null, query: String = ""): Pair<List<FirebaseMusicSong>, String?> = withContext(Dispatchers.IO) {
        // A missing or non-numeric cursor starts from the beginning
        val lastTs = lastTimestamp?.toLongOrNull() ?: 0L
        
        // Both requests start before either is awaited, so they run at the same time and the wait
        // is about as long as the slower one.
        val sqlDeferred = async { sqlRepo.fetchMusicSongs(limit, lastTs, query) }
        val fbDeferred = async { firestoreRepo.fetchMusicSongs(limit, lastTs, query) }

        // A failed backend becomes null here. If both fail, the page is empty and the cursor is
        // null.
        val sqlResult = sqlDeferred.await().getOrNull()
        val fbResult = fbDeferred.await().getOrNull()

        val sqlSongs = sqlResult?.first ?: emptyList()
        val fbSongs = fbResult?.first ?: emptyList()
        
        // Firestore songs go first, so on a duplicate publicationID the Firestore copy is kept.
        // Nothing is trimmed: the SQL cursor moves past every SQL row fetched, so all of them are
        // returned, and the page holds up to 2 × limit songs.
        val merged = (fbSongs + sqlSongs)
            .filter { !it.publicationID.isBlank() && !it.songMP3URL.isBlank() }
            .distinctBy { it.publicationID }

        // Prefer the SQL cursor, fall back to the Firestore one
        val nextCursor = sqlResult?.second ?: fbResult?.second

        // Example: with limit 20, if Firestore returns 20 songs and SQL returns 20, and 5
        // publicationIDs are shared, the page holds 35 songs, before any with blank IDs or URLs
        // are dropped.
        merged to nextCursor
    }

    suspend fun fetchMusicFavoritesDualRead(userId: String): List<FirebaseMusicSong> = withContext(Dispatchers.IO) {
        // A blank user id returns an empty list without calling either backend.
        if (userId.isBlank()) return@withContext emptyList()

        val sqlDeferred = async { sqlRepo.fetchMusicFavorites(userId) }
        val fbDeferred = async { firestoreRepo.fetchMusicFavorites(userId) }

        // A failed backend counts as having no favorites. In the merge below, the Firestore copy
        // wins on a duplicate publicationID. Unlike the song pages, favorites with a blank MP3 URL
        // are kept.
        val sqlFavorites = sqlDeferred.await().getOrElse { emptyList() }
        val fbFavorites = fbDeferred.await().getOrElse { emptyList() }

        (fbFavorites + sqlFavorites).filter { !it.publicationID.isBlank() }.distinctBy { it.publicationID }
    }

    suspend fun logSongPlayDualWrite(song: FirebaseMusicSong, data: LoginData, sessionId: String): Unit = withContext(Dispatchers.IO) {
        // No log is written to either backend if the user is not logged in, the publication ID is
        // blank, the ID has the local_audio_ prefix, or the artist name contains Zer0.
        if (!data.isLoggedIn || song.publicationID.isBlank() || song.publicationID.startsWith("local_audio_") || song.artist.contains("Zer0")) return@withContext

        // The same map goes to both backends, so both records carry the same random logId.
        // authorId is always empty, and appTimestamp is the device clock in milliseconds, stored
        // as a string.
        val playLogMap = mapOf(
            "logId" to UUID.randomUUID().toString(),
            "publicationId" to song.publicationID,
            "authorId" to "",
            "listenerId" to data.id,
            "listenerAccountType" to data.accountType,
            "listenerCountry" to data.country,
            "listenerAge" to data.age,
            "listenerSex" to data.sex,
            "listenerSubDomain" to data.subDomain,
            "sessionId" to sessionId,
            "playbackSource" to song.songMP3URL,
            "title" to song.title,
            "genre" to song.genre,
            "appTimestamp" to System.currentTimeMillis().toString()
        )

        val sqlDeferred = async { sqlRepo.logSongPlay(playLogMap) }
        // Firestore also gets the publication ID and the logId read back from the map, passed as
        // separate arguments.
        val fbDeferred = async { firestoreRepo.logSongPlayFirestore(song.publicationID, playLogMap["logId"]!!, playLogMap) }

        // The results of both writes are discarded, so the caller gets no sign of a failed write.
        sqlDeferred.await()
        fbDeferred.await()
    }

    suspend fun toggleMusicFavoriteDualWrite(userId: String, song: FirebaseMusicSong): Result<Unit> = withContext(Dispatchers.IO) {
        // The song's isLiked flag decides the action: true upserts the favorite, false deletes it.
        val action = if (song.isLiked) "upsert" else "delete"
        // Every value in the SQL payload is a string. Firestore gets the song object and the flag
        // directly.
        val sqlPayload = mapOf(
            "action" to action,
            "userID" to userId,
            "publicationID" to song.publicationID,
            "id" to song.id.toString(),
            "songMP3URL" to song.songMP3URL,
            "lyrics" to song.lyrics,
            "title" to song.title,
            "artist" to song.artist,
            "genre" to song.genre,
            "albumArtUrl" to song.albumArtUrl,
            "isDownloaded" to song.isDownloaded.toString()
        )

        val sqlDeferred = async { sqlRepo.syncMusicFavorite(sqlPayload) }
        val fbDeferred = async { firestoreRepo.syncMusicFavorite(userId, song, song.isLiked) }

        val sqlResult = sqlDeferred.await()
        val fbResult = fbDeferred.await()

        // Only a failure on both backends counts as a failure
        if (sqlResult.isFailure && fbResult.isFailure) {
            // Example: if SQL fails and Firestore succeeds, this still returns success, and the
            // two backends can disagree.
            return@withContext Result.failure(Exception("Failed to sync favorite"))
        }
        return@withContext Result.success(Unit)
    }
}
