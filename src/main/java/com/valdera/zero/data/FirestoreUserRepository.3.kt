package com.valdera.zero.data

import android.util.Log
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.SetOptions
import com.valdera.zero.domain.UserRepository
import kotlinx.coroutines.tasks.await

class FirestoreUserRepository : UserRepository {

    override suspend fun deleteAccount(
        uid: String,
        email: String?,
        subDomain: String?,
        userProfile: Map<String, Any>
    ): Result<Unit> {
        return try {
            val deletedAt = System.currentTimeMillis()
            val userRef = getFirestore().collection("users").document(uid)
            // A failed read leaves userDoc null, so every field falls back to userProfile, the
            // parameters or defaults.
            val userDoc = try {
                userRef.get().await()
            } catch (e: Exception) {
                null
            }

            // Tries a stored number, then a numeric string such as "25", then the profile, and
            // finally 18.
            val ageValue = try {
                (userDoc?.get("age") as? Number)?.toInt()
                    ?: userDoc?.get("age")?.toString()?.toIntOrNull()
                    ?: userProfile["age"]?.toString()?.toIntOrNull()
                    ?: 18
            } catch (e: Exception) {
                18
            }

            // Without a stored timestamp or createdAt, createdAt equals deletedAt.
            val createdAt = try {
                (userDoc?.get("timestamp") as? Number)?.toLong()
                    ?: userDoc?.get("timestamp")?.toString()?.toLongOrNull()
                    ?: (userDoc?.get("createdAt") as? Number)?.toLong()
                    ?: deletedAt
            } catch (e: Exception) {
                deletedAt
            }

            val safeEmail = safeStr(userDoc, userProfile, "email", email)
            val safeSubDomain = safeStr(userDoc, userProfile, "subDomain", subDomain)

            val deletedProfile = hashMapOf<String, Any?>(
                "id" to uid,
                "profileImage" to safeStr(userDoc, userProfile, "profileImage"),
                "firstname" to safeStr(userDoc, userProfile, "firstname"),
                "surname" to safeStr(userDoc, userProfile, "surname"),
                "subDomain" to safeSubDomain,
                "age" to ageValue,
                "sex" to safeStr(userDoc, userProfile, "sex", "None"),
                "email" to safeEmail,
                "accountType" to safeStr(userDoc, userProfile, "accountType", "basic"),
                "country" to safeStr(userDoc, userProfile, "country"),
                "phoneNumber" to safeStr(userDoc, userProfile, "phoneNumber"),
                "preferredLanguage" to safeStr(userDoc, userProfile, "preferredLanguage"),
                "createdAt" to createdAt,
                "deletedAt" to deletedAt
            )

            try {
                // The archive is written before the user document is deleted, and a failed write
                // is only logged, so deletion still goes ahead without an archive.
                getFirestore().collection("deleted_accounts").document(uid).set(deletedProfile, SetOptions.merge()).await()
            } catch (e: Exception) {
                Log.e("DeleteAccount", "Firestore deleted_accounts archive warning: ${e.message}")
            }

            // Only failures from here onward, outside the inner catches, make the result a
            // failure; by then the archive may already exist.
            getFirestore().runBatch { batch ->
                batch.delete(userRef)
            }.await()

            // A set holds each reference once, so a conversation matched by both authorID and
            // receiverID is deleted once.
            val cleanupDocs = mutableSetOf<DocumentReference>()
            cleanupDocs.add(getFirestore().collection("user_settings").document(uid))
            cleanupDocs.add(getFirestore().collection("user_tokens").document(uid))
            cleanupDocs.add(getFirestore().collection("chat_presence").document(uid))
            collectMatchingDocs(cleanupDocs, "publications", "authorID", uid)
            collectMatchingDocs(cleanupDocs, "conversations", "authorID", uid)
            collectMatchingDocs(cleanupDocs, "conversations", "receiverID", uid)
            collectMatchingDocs(cleanupDocs, "user_followers", "user_id", uid)
            collectMatchingDocs(cleanupDocs, "user_followers", "follower_id", uid)
            collectMatchingDocs(cleanupDocs, "stores", "storeOwnerID", uid)
            collectMatchingDocs(cleanupDocs, "isles", "storeOwnerID", uid)
            collectMatchingDocs(cleanupDocs, "job_vacancies", "employerID", uid)
            collectMatchingDocs(cleanupDocs, "musicFavorites", "userID", uid)
            // Both spellings are queried so favorites stored under either field are removed.
            collectMatchingDocs(cleanupDocs, "musicFavorites", "userId", uid)

            // Chunks of 400 stay under Firestore's 500-write batch limit; for example, 950
            // references become batches of 400, 400 and 150.
            cleanupDocs.toList().chunked(400).forEach { chunk ->
                try {
                    getFirestore().runBatch { batch ->
                        chunk.forEach { doc -> batch.delete(doc) }
                    }.await()
                } catch (e: Exception) {
                    // Best-effort cleanup; a failed chunk is skipped.
                }
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("DeleteAccount", "Firestore deleteAccount error: ${e.message}", e)
            Result.failure(e)
        }
    }
}
