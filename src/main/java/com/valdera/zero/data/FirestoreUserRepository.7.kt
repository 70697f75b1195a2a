package com.valdera.zero.data

import android.util.Log
import com.google.gson.Gson
import com.valdera.zero.domain.UserRepository
import com.valdera.zero.model.FirebaseBasePublication
import com.valdera.zero.model.FirebaseMusicSong
import kotlinx.coroutines.tasks.await

class FirestoreUserRepository : UserRepository {

    // Fetches music-type publications for paging. Returns (songs, nextCursor) as a pair,
    // where nextCursor is the timestamp of the last returned song.
    suspend fun fetchMusicSongs(pageSize: Int, cursor: Long, query: String): Result<Pair<List<FirebaseMusicSong>, String?>> {
        return try {
            // At most pageSize * 2 documents are read, with no server-side order or cursor. Cursor
            // and text filtering happen after the fetch, so a page can hold fewer than pageSize
            // songs.
            val listBuffer = pageSize * 2
            val snapshot = getFirestore().collection("publications")
                .whereEqualTo("publicationType", "audio")
                .limit(listBuffer.toLong())
                .get()
                .await()

            // A blank query matches every song.
            val queryLower = query.trim().lowercase()
            val filteredWithTimestamp = snapshot.documents.mapNotNull { doc ->
                val ts = doc.get("timestamp")?.toString()?.toLongOrNull() ?: 0L
                // The cursor is exclusive. With cursor 1700, a song at 1699 is kept and one at
                // 1700 is dropped, so the previous page's last song does not repeat. A cursor of 0
                // means the first page with no cutoff.
                if (cursor > 0 && ts >= cursor) return@mapNotNull null

                val id = doc.getString("publicationID") ?: doc.id
                val songTitle = (doc.getString("songTitle") ?: doc.getString("title")).orEmpty()
                val artistName = doc.getString("artistName").orEmpty()
                val songGenre = doc.getString("songGenre").orEmpty()
                val matchesQuery = queryLower.isEmpty() ||
                        songTitle.lowercase().contains(queryLower) ||
                        artistName.lowercase().contains(queryLower) ||
                        songGenre.lowercase().contains(queryLower)
                if (!matchesQuery) return@mapNotNull null

                val song = FirebaseMusicSong(
                    id.hashCode(),
                    doc.getString("content") ?: "",
                    doc.getString("songLyrics")?.takeIf { it.isNotBlank() } ?: "No lyrics",
                    songTitle,
                    artistName,
                    songGenre,
                    false,
                    doc.getString("songAlbumArt") ?: "",
                    false,
                    id
                )
                Pair(song, ts)
            }

            // Newest first, so the last item's timestamp serves as the cursor for the next page
            val ordered = filteredWithTimestamp
                .sortedByDescending { it.second }
                .take(pageSize)

            val songs = ordered.map { it.first }
            // This is null when no song survives filtering. It goes back to the caller as a
            // string, so it must be parsed to Long before the next call.
            val nextCursorRaw = ordered.lastOrNull()?.second
            Result.success(Pair(songs, nextCursorRaw?.toString()))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun fetchOrdersByStore(storeID: String): Result<List<StoreOrderDto>> {
        return try {
            // Thirty days is 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms. The cutoff is applied
            // after fetching all of the store's orders.
            val thirtyDaysAgoMs = System.currentTimeMillis() - (30L * 24 * 60 * 60 * 1000)
            val snapshot = getFirestore().collection("orders")
                .whereEqualTo("storeID", storeID)
                .get()
                .await()

            val results = snapshot.documents.mapNotNull { doc ->
                try {
                    // A missing or non-numeric purchaseDate becomes 0, so that order always falls
                    // before the cutoff and is dropped.
                    val purchaseDate = (doc.get("purchaseDate") as? Number)?.toLong() ?: 0L
                    if (purchaseDate < thirtyDaysAgoMs) return@mapNotNull null

                    // orderedItems may be stored as a JSON string or as a list. A list is
                    // serialized with Gson, so orderedItemsRaw is always JSON text and defaults to
                    // an empty array.
                    val orderedItemsRaw = when (val items = doc.get("orderedItems")) {
                        is String -> items
                        is List<*> -> Gson().toJson(items)
                        else -> doc.getString("orderedItemsString") ?: "[]"
                    }
                    StoreOrderDto(
                        orderKey = doc.getString("orderKey") ?: doc.id,
                        storeID = doc.getString("storeID") ?: storeID,
                        orderNumber = doc.getString("orderNumber") ?: "",
                        customerID = doc.getString("customerID") ?: "",
                        customerName = doc.getString("customerName") ?: "",
                        customerSurname = doc.getString("customerSurname") ?: "",
                        purchaseDate = purchaseDate,
                        orderedItemsRaw = orderedItemsRaw
                    )
                } catch (e: Exception) {
                    // A document that fails to map is skipped, and the remaining orders are still
                    // returned.
                    null
                }
            }
            Result.success(results.sortedByDescending { it.purchaseDate })
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Fetches up to 50 publications by the given author; comment-type posts are filtered out client-side.
    suspend fun fetchPublications(userID: String): Result<List<FirebaseBasePublication>> {
        return try {
            // The 50-document limit is applied before comment posts are removed and before
            // sorting. The result can hold fewer than 50 items, and they are not chosen by
            // recency.
            val snapshot = getFirestore().collection("publications")
                .whereEqualTo("authorID", userID)
                .limit(50)
                .get()
                .await()

            // Sorting parses the stored timestamp string. Unparseable values sort as 0, which puts
            // them last.
            val publications = snapshot.documents.mapNotNull { doc ->
                try {
                    // Reaction keys and values are stringified. Entries with a null key or value
                    // are dropped.
                    val reactionsMap = mutableMapOf<String, String>()
                    (doc.get("reactions") as? Map<*, *>)?.forEach { (k, v) ->
                        if (k != null && v != null) reactionsMap[k.toString()] = v.toString()
                    }

                    // Comment entries that are not maps are ignored. A missing list yields no
                    // comments.
                    val comments = (doc.get("comments") as? List<*>)?.mapNotNull { item ->
                        (item as? Map<*, *>)?.let { parseFirestoreCommentMap(it) }
                    } ?: emptyList()

                    FirebaseBasePublication(
                        publicationID = doc.getString("publicationID") ?: doc.id,
                        userID = doc.getString("authorID") ?: "",
                        userName = doc.getString("accountHandler") ?: "",
                        userOwnName = doc.getString("name") ?: "",
                        userSurname = doc.getString("surname") ?: "",
                        userSex = doc.getString("sex") ?: "",
                        profileImage = doc.getString("profileImage") ?: "",
                        accountType = doc.getString("accountType") ?: "basic",
                        isMyFriend = doc.getBoolean("isMyFriend") ?: false,
                        likes = (doc.get("likesCount") as? Number)?.toInt() ?: 0,
                        dislikes = (doc.get("dislikesCount") as? Number)?.toInt() ?: 0,
                        reactions = reactionsMap,
                        shares = (doc.get("sharesCount") as? Number)?.toInt() ?: 0,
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
                    // A bad document is logged and skipped rather than failing the whole fetch.
                    Log.e("FirestoreRepo", "Doc parse error: ${e.message}")
                    null
                }
            }.filter { it.publicationType != "comment" }
                .sortedByDescending { it.timestamp.toLongOrNull() ?: 0L }

            Result.success(publications)
        } catch (e: Exception) {
            Log.e("FirestoreRepo", "fetchPublications failed: ${e.message}")
            Result.failure(e)
        }
    }
}
