package com.valdera.zero.data

import com.valdera.zero.domain.UserRepository
import com.valdera.zero.model.FirebaseBasePublication
import com.valdera.zero.model.FirebaseStores
import kotlinx.coroutines.tasks.await

class FirestoreUserRepository : UserRepository {
    override suspend fun fetchRelationships(userId: String): Result<RelationshipsFetchResponse> {
        return try {
            // A failed profile lookup only means the account is not treated as a channel.
            val userDoc = try {
                getFirestore().collection("users").document(userId).get().await()
            } catch (e: Exception) {
                null
            }
            val isChannelAccount = userDoc?.getString("accountType")?.equals("channel", ignoreCase = true) == true

            // Unlike the profile lookup, a failure in either of these queries fails the whole
            // result.
            val followingSnapshot = getFirestore().collection("user_followers")
                .whereEqualTo("follower_id", userId)
                .get()
                .await()
            val followersSnapshot = getFirestore().collection("user_followers")
                .whereEqualTo("user_id", userId)
                .get()
                .await()

            // Blank ids and the user's own id are dropped. Duplicates collapse through a set,
            // which keeps the first-seen order.
            val following = followingSnapshot.documents
                .mapNotNull { doc -> doc.getString("user_id")?.trim() }
                .filter { it.isNotBlank() && it != userId }
                .toSet()
                .toList()

            val followers = followersSnapshot.documents
                .mapNotNull { doc -> doc.getString("follower_id")?.trim() }
                .filter { it.isNotBlank() && it != userId }
                .toSet()
                .toList()

            // Channel accounts skip the pair-id check: the second argument holds every follower
            // this account does not follow back, and the third argument is always empty.
            if (isChannelAccount) {
                return Result.success(
                    RelationshipsFetchResponse(
                        true,
                        (followers - following).toSet().toList(),
                        emptyList()
                    )
                )
            }

            // Friends are followers whose relationship document uses the sorted pair id.
            val friends = (followersSnapshot.documents.mapNotNull { doc ->
                val otherId = doc.getString("follower_id")?.trim().orEmpty()
                if (otherId.isBlank() || otherId == userId) return@mapNotNull null
                val canonicalPairId = listOf(userId, otherId).sorted().joinToString("_")
                val mirroredPairId = "${otherId}_$userId"
                // A follower counts as a friend only when the document id equals the sorted pair
                // id and differs from "otherId_userId". For users "a" and "b", user "a" matches on
                // document "a_b", while user "b" never matches, because its sorted id "a_b" equals
                // its mirrored id.
                if (doc.id == canonicalPairId && doc.id != mirroredPairId) otherId else null
            } - following).toSet().toList()

            // Friends already exclude anyone in following, so a follower the user also follows
            // lands in the third list. For followers [x, y], following [y] and a pair-id match for
            // both, friends is [x] and the third list is [y].
            Result.success(
                RelationshipsFetchResponse(
                    true,
                    friends,
                    followers.filter { it !in friends }
                )
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun fetchSinglePublication(publicationId: String): Result<FirebaseBasePublication?> {
        return try {
            val doc = getFirestore().collection("publications").document(publicationId).get().await()
            // A missing publication is a success holding null, so callers can tell it apart from a
            // failed read.
            if (!doc.exists()) return Result.success(null)
            // Missing fields fall back to empty strings, zeros or fixed defaults. Numeric fields
            // accept any stored Number and truncate to Int or Long, while a non-numeric value
            // becomes zero.
            Result.success(
                FirebaseBasePublication(
                    publicationID = doc.getString("publicationID") ?: doc.id,
                    authorID = doc.getString("authorID").orEmpty(),
                    accountHandler = doc.getString("accountHandler").orEmpty(),
                    name = doc.getString("name").orEmpty(),
                    surname = doc.getString("surname").orEmpty(),
                    sex = doc.getString("sex").orEmpty(),
                    profileImage = doc.getString("profileImage").orEmpty(),
                    accountType = doc.getString("accountType") ?: "basic",
                    isMyFriend = doc.getBoolean("isMyFriend") ?: false,
                    likesCount = (doc["likesCount"] as? Number)?.toInt() ?: 0,
                    dislikesCount = (doc["dislikesCount"] as? Number)?.toInt() ?: 0,
                    reactions = (doc["reactions"] as? Map<*, *>)?.mapNotNull { (k, v) ->
                        val key = k?.toString() ?: return@mapNotNull null
                        // Reaction entries with a null key or a null value are dropped, and the
                        // rest are stored as strings.
                        val value = v?.toString() ?: return@mapNotNull null
                        key to value
                    }?.toMap() ?: emptyMap(),
                    sharesCount = (doc["sharesCount"] as? Number)?.toInt() ?: 0,
                    commentsCount = (doc["commentsCount"] as? Number)?.toInt() ?: 0,
                    comments = (doc["comments"] as? List<*>)?.mapNotNull { (it as? Map<*, *>)?.let { map -> parseFirestoreCommentMap(map) } } ?: emptyList(),
                    publicationType = doc.getString("publicationType") ?: "video",
                    content = doc.getString("content").orEmpty(),
                    timestamp = doc["timestamp"]?.toString() ?: "0",
                    dailyBudget = (doc["dailyBudget"] as? Number)?.toDouble() ?: 0.0,
                    campaignDurationStarts = doc["campaignDurationStarts"]?.toString().orEmpty(),
                    campaignDurationEnds = doc["campaignDurationEnds"]?.toString().orEmpty(),
                    targetGeographicalArea = doc.getString("targetGeographicalArea").orEmpty(),
                    sponsored = doc.getBoolean("sponsored") ?: false,
                    views = (doc["views"] as? Number)?.toInt() ?: 0,
                    link = doc.getString("link").orEmpty(),
                    category = doc.getString("category").orEmpty(),
                    title = doc.getString("title").orEmpty(),
                    songTitle = doc.getString("songTitle") ?: doc.getString("title").orEmpty(),
                    description = doc.getString("description").orEmpty(),
                    thumbnail = doc.getString("thumbnail").orEmpty(),
                    subtitles = doc.getString("subtitles").orEmpty(),
                    songAlbumArt = doc.getString("songAlbumArt").orEmpty(),
                    artistName = doc.getString("artistName").orEmpty(),
                    songGenre = doc.getString("songGenre").orEmpty(),
                    songLyrics = doc.getString("songLyrics").orEmpty()
                )
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun fetchStoreByOwner(accountId: String): Result<FirebaseStores?> {
        return try {
            // With no orderBy, limit(1) takes the first match in Firestore's default document-id
            // order when an owner has several stores.
            val snapshot = getFirestore().collection("stores")
                .whereEqualTo("storeOwnerID", accountId)
                .limit(1)
                .get()
                .await()
            val doc = snapshot.documents.firstOrNull() ?: return Result.success(null)
            // When the stored owner or store id is absent, the queried account id and the document
            // id stand in for them.
            Result.success(
                FirebaseStores(
                    storeOwnerID = doc.getString("storeOwnerID") ?: accountId,
                    storeID = doc.getString("storeID") ?: doc.id,
                    storeProfileImage = doc.getString("storeProfileImage").orEmpty(),
                    storeName = doc.getString("storeName").orEmpty(),
                    storeBio = doc.getString("storeBio").orEmpty(),
                    storeGeoAreaCoordinates = doc.getString("storeGeoAreaCoordinates").orEmpty(),
                    availability = doc.getString("availability") ?: "Offline",
                    categoryType = doc.getString("categoryType") ?: "Local",
                    billboard = doc.getString("billboard").orEmpty(),
                    rating = (doc["rating"] as? Number)?.toDouble() ?: 0.0,
                    totalVoters = (doc["totalVoters"] as? Number)?.toDouble() ?: 0.0,
                    timestamp = (doc["timestamp"] as? Number)?.toLong() ?: 0L,
                    revenue = (doc["revenue"] as? Number)?.toDouble() ?: 0.0,
                    currency = doc.getString("currency") ?: "ZAR"
                )
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
