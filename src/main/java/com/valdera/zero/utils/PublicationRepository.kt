/*
 * Turns publications into stored entities, caching their media first, and reads pages of them
 * back. savePublications passes each publication's media through MediaCacheManager and keeps the
 * returned values in place of the originals. It packs song-only fields into a JSON string and
 * writes the whole batch through the DAO, which is taken once from the database.
 * getLocalPublications reads by limit and offset, and clearAll empties the stored rows.
 */
package com.valdera.zero.utils

import android.content.Context
import android.util.Log
import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.SongPublication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class PublicationRepository(private val db: PublicationDatabase) {
    private val dao = db.publicationDao()

    /** The DAO, for the cache loader that runs its query directly. */
    val publicationDao: PublicationDao get() = dao

    // Caches each publication's media locally, then stores the entities with the cached paths.
    suspend fun savePublications(context: Context, publications: List<BasePublication>) {
        val entities = publications.map { pub ->
            val cachedProfileImage = MediaCacheManager.cacheMedia(context, pub.profileImage, pub.authorID, "jpg")
            // Only the image, video and audio types are cached, each under the publication ID with
            // its own extension. Any other type keeps its content exactly as received.
            val cachedContent = when (pub.publicationType) {
                "image" -> MediaCacheManager.cacheMedia(context, pub.content, pub.publicationID, "jpg")
                "video" -> MediaCacheManager.cacheMedia(context, pub.content, pub.publicationID, "mp4")
                "audio" -> MediaCacheManager.cacheMedia(context, pub.content, pub.publicationID, "mp3")
                else -> pub.content
            }

            // Every publication gets a JSON object, so non-song entities store "{}" in extraJson
            // rather than null.
            val songJson = JSONObject()
            if (pub is SongPublication) {
                // The cached album-art value, not the original, goes into the JSON, matching how
                // profile image and content are stored.
                val cachedAlbumArt = MediaCacheManager.cacheMedia(context, pub.songAlbumArt, pub.publicationID, "jpg")
                songJson.put("songAlbumArt", cachedAlbumArt)
                songJson.put("songTitle", pub.songTitle)
                songJson.put("artistName", pub.artistName)
                songJson.put("songGenre", pub.songGenre)
                songJson.put("songLyrics", pub.songLyrics)
            }

            PublicationEntity(
                publicationID = pub.publicationID,
                authorID = pub.authorID,
                subDomain = pub.subDomain,
                name = pub.name,
                surname = pub.surname,
                sex = pub.sex,
                profileImage = cachedProfileImage,
                accountType = pub.accountType,
                isMyFriend = pub.isMyFriend,
                likesCount = pub.likesCount,
                dislikesCount = pub.dislikesCount,
                reactions = pub.reactions,
                sharesCount = pub.sharesCount,
                commentsCount = pub.commentsCount,
                comments = pub.comments,
                publicationType = pub.publicationType,
                content = cachedContent,
                extraJson = songJson.toString(),
                timestamp = pub.timestamp,
                dailyBudget = pub.dailyBudget,
                campaignDurationStarts = pub.campaignDurationStarts,
                campaignDurationEnds = pub.campaignDurationEnds,
                targetGeographicalArea = pub.targetGeographicalArea,
                sponsored = pub.sponsored,
                views = pub.views,
                link = pub.link
            )
        }
        // Insertion starts only after every cacheMedia call for the batch has returned, in one DAO
        // call.
        dao.insertPublications(entities)
    }

    suspend fun getLocalPublications(limit: Int, offset: Int): List<PublicationEntity> {
        // Only this read switches to Dispatchers.IO; savePublications and clearAll run on the
        // caller's dispatcher.
        return withContext(Dispatchers.IO) {
            dao.getPublications(limit, offset)
        }
    }


    suspend fun clearAll() {
        // The DAO's return value is logged as the number of deleted rows.
        val deletedCount = dao.clearAll()
        Log.d("DatabaseOperations", "Deleted rows: $deletedCount")
    }
}
