package com.valdera.zero.data

import android.util.Log
import com.google.firebase.firestore.SetOptions
import com.valdera.zero.domain.UserRepository
import com.valdera.zero.model.FirebaseAisleItem
import com.valdera.zero.model.FirebaseFriends
import kotlinx.coroutines.tasks.await
import unnamed.EventStoreTask

/**
 * Every method returns failures as Result.failure instead of throwing.
 */
class FirestoreUserRepository : UserRepository {
    suspend fun searchUsers(query: String): Result<List<FirebaseFriends>> {
        return try {
            // Prefix search on subDomain: "\uf8ff" sorts after every other character
            val snapshot = getFirestore().collection("users")
                .whereGreaterThanOrEqualTo("subDomain", query)
                .whereLessThan("subDomain", query + "\uf8ff")
                .limit(20)
                .get()
                .await()
            // Documents that convert to null are dropped instead of failing the search.
            Result.success(snapshot.documents.mapNotNull { it.toObject(FirebaseFriends::class.java) })
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun sharePublicationFirestore(publicationID: String): Result<Unit> {
        return try {
            val docRef = getFirestore().collection("publications").document(publicationID)
            getFirestore().runTransaction { transaction ->
                val snapshot = transaction.get(docRef)
                // A missing shareCounts counts as 0. The transaction re-reads and retries on
                // conflict, so concurrent shares each add one. update() fails if the publication
                // document does not exist.
                val currentShares = snapshot.getLong("shareCounts") ?: 0
                transaction.update(docRef, "shareCounts", currentShares + 1)
            }.await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun syncAccountUpgrade(uid: String, data: Map<String, Any>): Result<Unit> {
        return try {
            // Merge keeps fields not present in data and creates the document if it is absent.
            getFirestore().collection("accountUpgrades").document(uid)
                .set(data, SetOptions.merge())
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun syncAisleItem(id: String, aisleItem: FirebaseAisleItem): Result<Unit> {
        return try {
            getFirestore().collection("isles").document(id).set(aisleItem, SetOptions.merge()).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun syncChannel(publicationID: String, channelData: Map<String, Any>): Result<Unit> {
        return try {
            // The batch commits all its writes together or none of them.
            getFirestore().runBatch(EventStoreTask(this, publicationID, channelData, 2.toByte())).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun syncComment(publicationID: String, commentData: Map<String, Any>): Result<Unit> {
        return try {
            val publicationRef = getFirestore().collection("publications").document(publicationID)
            // A comment with no action is treated as an add.
            val actionRaw = commentData["action"]?.toString() ?: "add"
            // Normalised so values like " Add " match the lowercase action names.
            val action = actionRaw.trim().lowercase()
            // Accepts either key spelling. When both are absent, an empty ID is passed on rather
            // than failing here.
            val commentID = (commentData["commentID"] ?: commentData["comment_id"])?.toString()?.trim() ?: ""
            getFirestore().runTransaction(syncCommentTransaction(publicationRef, commentData, action, commentID, this, publicationID)).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("CommentSync", "Firestore Error: ${e.message}")
            Result.failure(e)
        }
    }

    suspend fun syncConversation(id: String, data: Map<String, Any>): Result<Unit> {
        return try {
            getFirestore().collection("conversations").document(id).set(data, SetOptions.merge()).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun syncFollower(id: String, data: Map<String, Any>): Result<Unit> {
        return try {
            getFirestore().collection("user_followers").document(id).set(data, SetOptions.merge()).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
