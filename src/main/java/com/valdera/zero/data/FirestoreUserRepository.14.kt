package com.valdera.zero.data

import android.net.Uri
import com.google.firebase.firestore.SetOptions
import com.valdera.zero.domain.UserRepository
import kotlinx.coroutines.tasks.await
import java.io.File

class FirestoreUserRepository : UserRepository {
    /** Cập nhật document user */
    suspend fun updateUser(userId: String, data: Map<String, Any?>): Result<Unit> = try {
        if (userId.isBlank()) throw Exception("Blank userId")
        val updateData = mutableMapOf<String, Any?>("id" to userId)

        // Loại bỏ các key gây mâu thuẫn (snake_case)
        val forbiddenKeys = setOf(
            "sub_domain", "phone_number", "preferred_language",
            "account_type", "profile_image", "password_hash", "is_account_enabled"
        )

        // Chỉ lấy các key khác snake_case
        data.forEach { (key, value) ->
            if (key !in forbiddenKeys) updateData[key] = value
        }

        // Xử lý subDomain (camelCase)
        (data["subDomain"] ?: data["sub_domain"]).let { value -> if (value != null) updateData["subDomain"] = value }
        // Xử lý phoneNumber (camelCase)
        (data["phoneNumber"] ?: data["phone_number"]).let { value -> if (value != null) updateData["phoneNumber"] = value }
        // Xử lý preferredLanguage (camelCase)
        (data["preferredLanguage"] ?: data["preferred_language"]).let { value -> if (value != null) updateData["preferredLanguage"] = value }
        // Xử lý accountType (camelCase)
        (data["accountType"] ?: data["account_type"]).let { value -> if (value != null) updateData["accountType"] = value }
        // Xử lý profileImage (camelCase)
        (data["profileImage"] ?: data["profile_image"]).let { value -> if (value != null) updateData["profileImage"] = value }
        // Xử lý firstname (camelCase)
        (data["firstname"] ?: data["name"]).let { value -> if (value != null) updateData["firstname"] = value }

        firestore.runBatch { batch ->
            batch.set(firestore.collection("users").document(userId), updateData, SetOptions.merge())
        }.await()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** Upload tài liệu PDF */
    suspend fun uploadDocument(userId: String, file: File): Result<String> = try {
        val ref = storage.reference.child("filesPDF/$userId.pdf")
        ref.putFile(Uri.fromFile(file)).await()
        Result.success(ref.downloadUrl.await().toString())
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** Upload ảnh đại diện */
    override suspend fun uploadProfileImage(userId: String, file: File): Result<String> = try {
        val ref = storage.reference.child("images/$userId.jpg")
        ref.putFile(Uri.fromFile(file)).await()
        Result.success(ref.downloadUrl.await().toString())
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** Xác thực OTP */
    suspend fun verifyOtp(email: String, code: String): Result<Boolean> = try {
        val snapshot = firestore.collection("otp_codes")
            .whereEqualTo("email", email.lowercase().trim())
            .whereEqualTo("code", code)
            .get()
            .await()
        if (snapshot.isEmpty) {
            Result.success(false)
        } else {
            val expiresAt = snapshot.documents.first().getLong("expiresAt") ?: 0L
            Result.success(System.currentTimeMillis() <= expiresAt)
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

}
