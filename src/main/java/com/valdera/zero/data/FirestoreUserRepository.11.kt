package com.valdera.zero.data

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.Transaction
import com.google.firebase.firestore.WriteBatch
import com.valdera.zero.domain.UserRepository
import kotlinx.coroutines.tasks.await

class FirestoreUserRepository : UserRepository {

    // Adds one vote and the given rating to the store's running totals.
    private fun rateStoreTransaction(reference: DocumentReference, rating: Double): Transaction.Function<Any?> {
        return Transaction.Function { transaction ->
            val snapshot = transaction.get(reference)
            val votes = snapshot.getDouble("votes") ?: 0.0
            val sumQualifying = snapshot.getDouble("sumQualifying") ?: 0.0
            val newVotes = votes + 1
            val newSum = sumQualifying + rating
            transaction.update(reference, mapOf(
                "votes" to newVotes,
                "sumQualifying" to newSum
            ))
            null
        }
    }

    suspend fun rateStoreFirestore(
        storeId: String,
        userId: String,
        rating: Double,
        commentId: String,
        comment: String
    ): Result<Unit> {
        return try {
            // Update the store's rating inside a transaction
            val reference = getFirestore().collection("stores").document(storeId)
            val transaction = getFirestore().runTransaction(rateStoreTransaction(reference, rating))

            transaction.await()

            if (!comment.isBlank()) {
                val reviewRef = getFirestore().collection("storesComments").document(storeId)
                    .collection("reviews").document(commentId)
                val reviewData = mapOf(
                    "commentID" to commentId,
                    "storeID" to storeId,
                    "userID" to userId,
                    "rating" to rating,
                    "comment" to comment,
                    "timestamp" to System.currentTimeMillis()
                )
                reviewRef.set(reviewData).await()
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Stores the user's reaction on the publication inside a transaction.
    private fun reactVideoPublicationTransaction(
        reference: DocumentReference,
        userId: String,
        reaction: String
    ): Transaction.Function<Any?> {
        return Transaction.Function { transaction ->
            val snapshot = transaction.get(reference)
            @Suppress("UNCHECKED_CAST")
            val reactionsMap = snapshot.get("reactions") as? MutableMap<String, Any> ?: HashMap<String, Any>()
            reactionsMap[userId] = reaction
            transaction.update(reference, mapOf(
                "reactions" to reactionsMap
            ))
            null
        }
    }

    suspend fun reactVideoPublicationFirestore(publicationId: String, userId: String, reaction: String): Result<Unit> {
        return try {
            val reference = getFirestore().collection("publications").document(publicationId)
            val transaction = getFirestore().runTransaction(reactVideoPublicationTransaction(reference, userId, reaction))

            transaction.await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun resetPassword(email: String, newPassword: String): Result<Unit> {
        return try {
            // Resolve UID from index
            val indexSnap = getFirestore().collection("email_index").document(email).get().await()
            if (!indexSnap.exists()) return Result.failure(Exception("User not found in Firebase"))
            val uid = indexSnap.getString("userId") ?: return Result.failure(Exception("Invalid index mapping"))

            getFirestore().collection("users").document(uid).update(
                "passwordHash", newPassword,
                "timestamp", System.currentTimeMillis()
            ).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun saveFcmToken(userId: String, fcmToken: String): Result<Unit> {
        return try {
            if (userId.isBlank() || fcmToken.isBlank()) {
                return Result.success(Unit)
            }
            getFirestore().collection("user_tokens")
                .document(userId)
                .set(
                    mapOf(
                        "userId" to userId,
                        "fcmToken" to fcmToken,
                        "updatedAt" to System.currentTimeMillis()
                    ),
                    SetOptions.merge()
                )
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun saveOtpBatch(snapshot: QuerySnapshot, reference: CollectionReference, email: String, code: String, expiry: Long, batch: WriteBatch) {
            // Delete existing codes and write the new one in the same batch
            for (doc in snapshot.documents) {
                batch.delete(doc.reference)
            }
            val docRef = reference.document()
            batch.set(docRef, mapOf(
                "email" to email,
                "code" to code,
                "expiry" to expiry
            ))
    }

    suspend fun saveOtp(email: String, code: String, expiry: Long): Result<Unit> {
        return try {
            val normalizedEmail = email.lowercase().trim()
            val reference = getFirestore().collection("otp_codes")
            val querySnap = reference.whereEqualTo("email", normalizedEmail).get().await()

            getFirestore().runBatch { batch ->
                saveOtpBatch(querySnap, reference, normalizedEmail, code, expiry, batch)
            }.await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun saveTownCoordinates(townId: String, coordinates: String): Result<Unit> {
        return try {
            getFirestore().collection("towns").document(townId)
                .set(
                    mapOf(
                        "coordinates" to coordinates,
                        "lastUpdated" to System.currentTimeMillis()
                    ),
                    SetOptions.merge()
                )
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
