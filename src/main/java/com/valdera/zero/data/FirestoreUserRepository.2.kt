package com.valdera.zero.data

import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.WriteBatch
import com.valdera.zero.domain.User
import com.valdera.zero.domain.UserRepository
import com.valdera.zero.model.FirebaseComment
import kotlinx.coroutines.tasks.await

class FirestoreUserRepository : UserRepository {

    // Merges the user data and keeps the sub-domain and e-mail indexes in the same batch.
    private fun updateUser(uid: String, data: Map<String, Any?>, batch: WriteBatch) {
        val userRef = firestore.collection("users").document(uid)
        // Merge keeps stored fields that are absent from data, so callers can pass a partial map.
        batch.set(userRef, data, SetOptions.merge())

        // A missing, null or blank subDomain gives an empty string and no index write.
        val subDomain = data["subDomain"]?.toString()?.trim() ?: ""
        if (subDomain.isNotEmpty()) {
            val subDomainIndexRef = firestore.collection("subdomain_index").document(subDomain)
            batch.set(subDomainIndexRef, mapOf("userId" to uid), SetOptions.merge())
        }

        // The e-mail is lowercased to match the index key that createUser writes.
        val email = data["email"]?.toString()?.trim()?.lowercase() ?: ""
        // A missing accountType becomes an empty string, so the e-mail is indexed in that case.
        val accountType = data["accountType"]?.toString()?.trim()?.lowercase() ?: ""
        // Channel accounts are not indexed by e-mail.
        if (email.isNotEmpty() && accountType != "channel") {
            val emailIndexRef = firestore.collection("email_index").document(email)
            batch.set(emailIndexRef, mapOf("userId" to uid), SetOptions.merge())
        }
    }

    suspend fun addPublicationComment(pubID: String, comment: FirebaseComment, comments: List<FirebaseComment>): Result<Unit> {
        val data = mapOf(
            "commentID" to comment.commentID,
            "userID" to comment.userID,
            "userProfileImage" to comment.userProfileImage,
            "accountType" to comment.accountType,
            "userName" to comment.userName,
            "subDomain" to comment.subDomain,
            "sex" to comment.sex,
            "commentText" to comment.commentText,
            "timestamp" to comment.timestamp,
            "mediaUrl" to comment.mediaUrl,
            "mediaType" to comment.mediaType,
            "mediaPublicationID" to comment.mediaPublicationID,
            "isPinned" to comment.isPinned
        )
        return syncComment(pubID, data)
    }

    override suspend fun checkEmailExists(email: String): Result<Boolean> {
        return try {
            val doc = firestore.collection("email_index").document(email).get().await()
            // Only the document's presence counts; its userId is not read.
            Result.success(doc.exists())
        } catch (e: Exception) { Result.failure(e) }
    }

    override suspend fun checkSubDomainExists(subDomain: String): Result<Boolean> {
        return try {
            val doc = firestore.collection("subdomain_index").document(subDomain).get().await()
            Result.success(doc.exists())
        } catch (e: Exception) { Result.failure(e) }
    }

    override suspend fun createUser(user: User): Result<Unit> {
        return try {
            // All writes commit together or not at all, so a user is never stored without its
            // index entries; any failure comes back as Result.failure.
            firestore.runBatch { batch ->
                val userRef = firestore.collection("users").document(user.userId)
                // Without merge, this replaces any existing document at this path.
                batch.set(userRef, user)

                if (user.subDomain.isNotEmpty()) {
                    val subDomainRef = firestore.collection("subdomain_index").document(user.subDomain)
                    batch.set(subDomainRef, mapOf("userId" to user.userId))
                }

                if (user.email.isNotEmpty() && user.accountType.lowercase() != "channel") {
                    val emailRef = firestore.collection("email_index").document(user.email.lowercase())
                    batch.set(emailRef, mapOf("userId" to user.userId))
                }
            }.await()
            Result.success(Unit)
        } catch (e: Exception) { Result.failure(e) }
    }

}
