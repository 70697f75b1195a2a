package com.valdera.zero.data

import com.valdera.zero.domain.UserRepository
import com.valdera.zero.model.FirebaseBasePublication
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.FirebaseJobVacanciesData
import com.valdera.zero.model.FirebaseMusicSong
import kotlinx.coroutines.tasks.await

class FirestoreUserRepository : UserRepository {
    /**
     * Returns at most limit items, sponsored first, then newest. The query has no ordering or
     * filter, so with limit 10 it reads 20 documents; if 12 are dropped, only 8 come back even
     * when matching documents exist further on.
     */
    override suspend fun fetchFeeds(country: String, limit: Int, startTime: Long): Result<List<FirebaseBasePublication>> {
        return try {
            // Fetch extra documents so enough remain after filtering
            val snapshot = getFirestore().collection("publications")
                .limit((limit * 2).toLong()) 
                .get()
                .await()

            val fetched = snapshot.documents.mapNotNull { doc ->
                try {
                    // Null keys or values are skipped and the rest are stringified; LinkedHashMap
                    // keeps the stored order.
                    val rawReactions = doc.get("reactions") as? Map<*, *>
                    val reactions = LinkedHashMap<String, String>()
                    rawReactions?.forEach { (key, value) ->
                        if (key != null && value != null) {
                            reactions[key.toString()] = value.toString()
                        }
                    }
                    
                    val rawComments = doc.get("comments") as? List<*>
                    val comments: List<FirebaseComment> = rawComments?.mapNotNull { item ->
                        (item as? Map<*, *>)?.let { parseFirestoreCommentMap(it) }
                    } ?: emptyList()
                    
                    FirebaseBasePublication(
                        publicationID = doc.getString("publicationID") ?: doc.id,
                        authorID = doc.getString("authorID") ?: "",
                        accountHandler = doc.getString("accountHandler") ?: "",
                        name = doc.getString("name") ?: "",
                        surname = doc.getString("surname") ?: "",
                        sex = doc.getString("sex") ?: "",
                        profileImage = doc.getString("profileImage") ?: "",
                        accountType = doc.getString("accountType") ?: "basic",
                        isMyFriend = doc.getBoolean("isMyFriend") ?: false,
                        likesCount = (doc.get("likesCount") as? Number)?.toInt() ?: 0,
                        dislikesCount = (doc.get("dislikesCount") as? Number)?.toInt() ?: 0,
                        reactions = reactions,
                        sharesCount = (doc.get("sharesCount") as? Number)?.toInt() ?: 0,
                        commentsCount = (doc.get("commentsCount") as? Number)?.toInt() ?: 0,
                        comments = comments,
                        publicationType = doc.getString("publicationType") ?: "text",
                        content = doc.getString("content") ?: "",
                        timestamp = doc.get("timestamp")?.toString() ?: "0",
                        dailyBudget = (doc.get("dailyBudget") as? Number)?.toDouble() ?: 0.0,
                        campaignDurationStarts = doc.get("campaignDurationStarts")?.toString() ?: "",
                        campaignDurationEnds = doc.get("campaignDurationEnds")?.toString() ?: "",
                        targetGeographicalArea = doc.getString("targetGeographicalArea") ?: "",
                        sponsored = doc.getBoolean("sponsored") ?: false,
                        views = (doc.get("views") as? Number)?.toInt() ?: 0,
                        link = doc.getString("link") ?: "",
                        category = doc.getString("category") ?: "",
                        title = doc.getString("title") ?: "",
                        songTitle = doc.getString("songTitle") ?: doc.getString("title") ?: "",
                        description = doc.getString("description") ?: "",
                        thumbnail = doc.getString("thumbnail") ?: "",
                        subtitles = doc.getString("subtitles") ?: "",
                        songAlbumArt = doc.getString("songAlbumArt") ?: "",
                        artistName = doc.getString("artistName") ?: "",
                        songGenre = doc.getString("songGenre") ?: "",
                        songLyrics = doc.getString("songLyrics") ?: ""
                    )
                } catch (e: Exception) {
                    // A malformed document is dropped rather than failing the page.
                    null
                }
            }

            // Filter, sort and trim to the requested size
            val filtered = fetched.filter { pub ->
                val matchesGeo = country.isBlank() || pub.targetGeographicalArea.isBlank() || pub.targetGeographicalArea.trim() == country.trim()
                // Paging cursor: startTime <= 0 means first page, otherwise only strictly older
                // items pass. A timestamp that does not parse counts as 0, so it passes any
                // positive cursor.
                val matchesTime = startTime <= 0 || (pub.timestamp.toLongOrNull() ?: 0L) < startTime
                
                // Skip system-generated content and technical artifacts
                val isUserContent = pub.publicationType != "comment" && 
                                   !pub.publicationID.startsWith("SystemPubID") && 
                                   pub.accountHandler != "@system" &&
                                   !pub.content.startsWith("LIVE_RADIO:") &&
                                   !pub.content.startsWith("android.resource://")

                // Items with a blank id or blank content never reach the feed.
                matchesGeo && matchesTime && isUserContent && pub.publicationID.isNotBlank() && pub.content.isNotBlank()
            }.sortedWith(
                compareByDescending<FirebaseBasePublication> { it.sponsored }
                    .thenByDescending { it.timestamp.toLongOrNull() ?: 0L }
            ).take(limit)

            Result.success(filtered)
        } catch (e: Exception) {
            // Errors are returned as Result.failure rather than thrown to the caller.
            Result.failure(e)
        }
    }

    override suspend fun fetchJobVacancies(): Result<List<FirebaseJobVacanciesData>> {
        return try {
            val snapshot = getFirestore().collection("job_vacancies").get().await()
            // A mapping exception is not caught per document, so one bad document fails the whole
            // result.
            val jobs = snapshot.documents.mapNotNull { doc ->
                doc.toObject(FirebaseJobVacanciesData::class.java)
            }
            Result.success(jobs)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun fetchMusicFavorites(userId: String): Result<List<FirebaseMusicSong>> {
        return try {
            // The whole collection is read and filtered here, so cost grows with all users'
            // favorites.
            val snapshot = getFirestore().collection("musicFavorites").get().await()
            val prefix = "${userId}_"
            val songs = snapshot.documents.mapNotNull { doc ->
                val docUserId = doc.getString("userID") ?: ""
                // A favorite belongs to the user if its userID field matches or its document id
                // starts with "<userId>_".
                if (docUserId == userId || doc.id.startsWith(prefix)) {
                    try {
                        FirebaseMusicSong(
                            id = (doc.get("id") as? Number)?.toInt() ?: doc.id.hashCode(),
                            songMP3URL = doc.getString("songMP3URL") ?: "",
                            lyrics = doc.getString("lyrics") ?: "No lyrics",
                            title = doc.getString("title") ?: "",
                            artist = doc.getString("artist") ?: "",
                            genre = doc.getString("genre") ?: "",
                            isFavorite = true,
                            albumArtUrl = doc.getString("albumArtUrl") ?: "",
                            isDownloaded = doc.getBoolean("isDownloaded") ?: false,
                            publicationID = doc.getString("publicationID") ?: doc.id.removePrefix(prefix)
                        )
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
            }
            Result.success(songs)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
