package com.valdera.zero.data

import com.valdera.zero.domain.User
import com.valdera.zero.domain.UserRepository
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.FirebaseVideoClip
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await

class FirestoreUserRepository : UserRepository {
    suspend fun fetchTownCoordinates(town: String): Result<String?> {
        return try {
            // A missing document or field yields success with null, not a failure.
            val snapshot = getFirestore().collection("towns").document(town).get().await()
            Result.success(snapshot.getString("coordinates"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun fetchUsersByIds(ids: List<String>): Result<List<FirebaseFriends>> {
        if (ids.isEmpty()) return Result.success(emptyList())
        return try {
            val users = mutableListOf<FirebaseFriends>()
            // Each query carries at most 10 ids. Results are gathered chunk by chunk, so they do
            // not follow input order, and an id repeated in two chunks can add the same user
            // twice.
            for (chunk in ids.chunked(10)) {
                val snapshot = getFirestore().collection("users").whereIn("id", chunk).get().await()
                snapshot.documents.forEach { document ->
                    val user = document.toObject(FirebaseFriends::class.java)
                    if (user != null) users.add(user)
                }
            }
            Result.success(users)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun fetchVideos(
        category: String,
        limit: Int,
        maxTimestamp: Long,
        query: String
    ): Result<Pair<List<FirebaseVideoClip>, String?>> {
        return try {
            // Reads twice the limit (limit 5 reads 10 documents) and filters afterwards, so the
            // result can hold fewer than limit clips even when more matches exist.
            val snapshot = getFirestore()
                .collection("publications")
                .whereEqualTo("publicationType", "video")
                .limit((limit * 2).toLong())
                .get()
                .await()

            val normalizedCategory = category.trim().lowercase()
            val normalizedQuery = query.trim().lowercase()
            
            val videosWithTimestamp = mutableListOf<kotlin.Pair<FirebaseVideoClip, Long>>()
            
            for (document in snapshot.documents) {
                // A missing or non-numeric timestamp becomes 0, so that clip sorts last.
                val timestamp = document.get("timestamp")?.toString()?.toLongOrNull() ?: 0L
                
                // Apply maxTimestamp filter in code (for cursor pagination)
                if (maxTimestamp > 0 && timestamp >= maxTimestamp) {
                    // A maxTimestamp of 0 or less turns the cursor off. Otherwise only clips
                    // strictly older than the cursor pass.
                    continue
                }
                
                // A clip with no category counts as "long".
                val videoCategory = (document.getString("category") ?: "long").trim().lowercase()
                if (normalizedCategory.isNotEmpty() && videoCategory != normalizedCategory) continue

                val publicationId = document.getString("publicationID") ?: document.id
                val videoUrl = document.getString("content") ?: ""
                
                if (videoUrl.isNullOrBlank()) continue

                val title = document.getString("title") ?: "No title"
                val description = document.getString("description") ?: ""
                val channelName = document.getString("accountHandler") ?: "Unknown"
                val channelId = document.getString("authorID") ?: "Unknown"

                if (normalizedQuery.isNotEmpty()) {
                    if (!title.lowercase().contains(normalizedQuery) &&
                        !description.lowercase().contains(normalizedQuery) &&
                        !channelName.lowercase().contains(normalizedQuery)
                    ) {
                        continue
                    }
                }

                val videoClip = FirebaseVideoClip(
                    publicationID = publicationId,
                    content = videoUrl,
                    thumbnail = document.getString("thumbnail") ?: "",
                    subtitles = document.getString("subtitles") ?: "",
                    title = title,
                    description = description,
                    accountHandler = channelName,
                    authorID = channelId,
                    category = videoCategory,
                    isFollowing = false,
                    isPaid = false
                )
                videosWithTimestamp.add(videoClip to timestamp)
            }
            
            // Sort by timestamp descending
            val sorted = videosWithTimestamp.sortedByDescending { it.second }.take(limit)
            
            // This is the oldest timestamp in the page, meant to be passed back as maxTimestamp.
            // It is null when the page is empty.
            val lastTimestamp = sorted.lastOrNull()?.second?.toString()
            
            Result.success(Pair(sorted.map { it.first }, lastTimestamp))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getUserByEmail(email: String): Result<User?> {
        val normalizedEmail = email.trim().lowercase()

        try {
            val indexSnapshot = getFirestore()
                .collection("email_index")
                .document(normalizedEmail)
                .get()
                .await()
            if (indexSnapshot.exists()) {
                val userId = indexSnapshot.getString("userId")
                if (!userId.isNullOrBlank()) {
                    val indexedUserSnapshot = getFirestore()
                        .collection("users")
                        .document(userId)
                        .get()
                        .await()
                    val indexedUser = indexedUserSnapshot.toObject(User::class.java)
                    // Channel accounts found through the index are passed over, and the lookup
                    // falls through to the email query.
                    if (indexedUser != null && !indexedUser.accountType.equals("channel", ignoreCase = true)) {
                        return Result.success(indexedUser)
                    }
                }
            }

            val snapshot = getFirestore()
                .collection("users")
                .whereEqualTo("email", normalizedEmail)
                .get()
                .await()

            // Prefers a non-channel account. If every match is a channel, the first match is
            // returned anyway.
            val document = snapshot.documents.firstOrNull { doc ->
                !(doc.getString("accountType") ?: "").equals("channel", ignoreCase = true)
            } ?: snapshot.documents.firstOrNull()

            val user = document?.toObject(User::class.java)
                ?: return Result.failure(Exception("User not found"))
            // Falls back to the document id when the stored id field is blank.
            val resolvedUser = if (user.id.isBlank()) user.copy(id = document.id) else user

            // Rewrites the index entry for later lookups. A failed write is ignored, so the user
            // is still returned.
            try {
                getFirestore()
                    .collection("email_index")
                    .document(normalizedEmail)
                    .set(mapOf("userId" to resolvedUser.id), SetOptions.merge())
                    .await()
            } catch (_: Exception) {
            }

            return Result.success(resolvedUser)
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

}
