package com.valdera.zero.data

import com.google.firebase.Firebase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.firestore
import com.valdera.zero.domain.UserRepository
import com.valdera.zero.model.FirebaseMusicSong
import kotlinx.coroutines.tasks.await

/** Firestore-backed implementation of [UserRepository]. */
class FirestoreUserRepository : UserRepository {

    private fun firestore(): FirebaseFirestore = Firebase.firestore

    override suspend fun syncJobVacancy(
        userId: String,
        data: Map<String, Any>
    ): Result<Unit> = try {
        // Merge creates the document if it is missing and keeps any stored fields absent from
        // data.
        firestore()
            .collection(COLLECTION_JOB_VACANCIES)
            .document(userId)
            .set(data, SetOptions.merge())
            .await()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun syncMusicFavorite(
        userId: String,
        song: FirebaseMusicSong,
        isFavorite: Boolean
    ): Result<Unit> = try {
        // One document per user and song.
        val docId = "${userId}_${song.publicationID}"
        val docRef = firestore().collection(COLLECTION_MUSIC_FAVORITES).document(docId)
        // Unfavoriting removes the whole document rather than setting isLiked to false.
        if (!isFavorite) {
            docRef.delete().await()
        } else {
            val data = mapOf(
                "userID" to userId,
                "id" to song.id,
                "publicationID" to song.publicationID,
                "songMP3URL" to song.songMP3URL,
                "lyrics" to song.lyrics,
                "title" to song.title,
                "artist" to song.artist,
                "genre" to song.genre,
                "albumArtUrl" to song.albumArtUrl,
                "isLiked" to true,
                "isDownloaded" to song.isDownloaded,
                "timestamp" to System.currentTimeMillis()
            )
            // Merge keeps stored fields not listed here, while timestamp is refreshed on every
            // call.
            docRef.set(data, SetOptions.merge()).await()
        }
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun syncPublication(
        pubID: String,
        data: Map<String, Any>
    ): Result<Unit> = try {
        // Edits go to this copy, so the caller's map is never changed.
        val mutable = HashMap<String, Any?>(data)

        // If the publication contains reactions, the key `__modified__` is remapped to
        // `is_modified` and all keys and values are stored as strings.
        val rawReactions = mutable["reactions"] as? Map<*, *>
        if (rawReactions != null) {
            val sanitizedReactions: HashMap<String, Any?> = HashMap()
            for ((k, v) in rawReactions) {
                // A null key becomes blank and is dropped; a null value is stored as an empty
                // string.
                val key = k?.toString() ?: ""
                val value = v?.toString() ?: ""
                when {
                    // This must come before the "__" branch, which would otherwise drop the key.
                    // For example {"__modified__": true, "like": 3, "__x": 1} becomes
                    // {"is_modified": "true", "like": "3"}.
                    key == "__modified__" -> {
                        sanitizedReactions["is_modified"] = value
                    }
                    key.isBlank() || key.startsWith("__") -> {
                        // Drop blank keys and other keys starting with "__"
                    }
                    else -> {
                        // Keep other keys as-is
                        sanitizedReactions[key] = value
                    }
                }
            }
            mutable["reactions"] = sanitizedReactions
        }

        // Only a real Boolean true selects a full replace, which removes stored fields missing
        // from the map. A string "true" or a missing key falls through to merge.
        val isModified = (mutable["isModified"] as? Boolean) == true
        if (isModified) {
            // Full replace instead of a merge.
            firestore()
                .collection(COLLECTION_PUBLICATIONS)
                .document(pubID)
                .set(mutable)
                .await()
        } else {
            firestore()
                .collection(COLLECTION_PUBLICATIONS)
                .document(pubID)
                .set(mutable, SetOptions.merge())
                .await()
        }
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun syncStore(
        storeID: String,
        data: Map<String, Any>
    ): Result<Unit> = try {
        firestore()
            .collection(COLLECTION_STORES)
            .document(storeID)
            .set(data, SetOptions.merge())
            .await()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun updateOrderItemChecked(
        orderID: String,
        itemIndex: Int,
        isChecked: Boolean
    ): Result<Unit> {
        return try {
            val docRef = firestore().collection(COLLECTION_ORDERS).document(orderID)
            val snapshot = docRef.get().await()
            if (!snapshot.exists()) return Result.success(Unit)

            val rawItems = snapshot.get("orderedItems") as? List<*> ?: return Result.success(Unit)

            // A missing document, a missing or non-list orderedItems field and an out-of-range
            // index all count as success with nothing written.
            if (itemIndex < 0 || itemIndex >= rawItems.size) return Result.success(Unit)

            // The whole array is written back with the changed item; entries that are not maps are left out.
            val updatedItems = rawItems
                .mapNotNull { item -> (item as? Map<*, *>)?.let { LinkedHashMap<Any?, Any?>(it) } }
                .toMutableList()
            // Dropping non-map entries can make this list shorter than rawItems, so the index is
            // checked again before the write.
            if (itemIndex < 0 || itemIndex >= updatedItems.size) return Result.success(Unit)
            updatedItems[itemIndex]["itemChecked"] = isChecked

            docRef.update("orderedItems", updatedItems).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private companion object {
        const val COLLECTION_JOB_VACANCIES = "job_vacancies"
        const val COLLECTION_MUSIC_FAVORITES = "musicFavorites"
        const val COLLECTION_PUBLICATIONS = "publications"
        const val COLLECTION_STORES = "stores"
        const val COLLECTION_ORDERS = "orders"
    }
}
