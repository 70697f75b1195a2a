/*
 * Looks up a user by email in a Firestore repository, a SQL repository and a local Room DAO,
 * merges what it finds into one record, caches that record in Room and writes a changed account
 * type back to the remotes. fetchUser queries both remotes in parallel, falls back to a Firestore
 * lookup by SQL id, picks a merge order through mergeUserRecords and then calls
 * syncUserAcrossRemotes. OTP codes are requested from the SQL backend and copied to Firestore.
 * Verification tries SQL first and Firestore second. Records whose account type is "channel" are
 * dropped from every fetchUser lookup.
 */
package com.valdera.zero.model

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import com.valdera.zero.data.AppDatabase
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.domain.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.milliseconds

class LoginModel(application: Application) : AndroidViewModel(application) {
    private val firestoreRepo = FirestoreUserRepository()
    private val sqlRepo = SqlUserRepository()
    private val userDao = AppDatabase.getDatabase(application).userDao()

    /**
     * Non-blank fields of the first record win, and blank ones take the second record's value.
     * Only the profile image and password hash fall through to the third record. If the second
     * record is null, the first is returned unchanged, with its account type left as it was.
     */
    private fun mergeUserRecords(userFb: User, userSql: User?, userRoom: User?): User {
        if (userSql == null) return userFb
        
        // Account types are compared after trimming and lowercasing, and the highest rank among
        // the three records wins. For example, " Pro ", "basic" and null give "pro".
        val typePriority = mapOf("basic" to 0, "pro" to 1, "enterprise" to 2)
        val fbTypeLower = userFb.accountType.trim().lowercase()
        val sqlTypeLower = userSql.accountType.trim().lowercase()
        val roomTypeLower = userRoom?.accountType?.trim()?.lowercase() ?: ""
        
        val validTypes = listOf(fbTypeLower, sqlTypeLower, roomTypeLower).filter { it in typePriority }
        val highestTypeStr = validTypes.maxByOrNull { typePriority[it] ?: 0 }
        // The Firestore type is already in validTypes when it is known. So when none of the three
        // types is known, the result is always "basic".
        val finalAT = highestTypeStr ?: if (fbTypeLower in typePriority) fbTypeLower else "basic"

        // Accounts stay enabled only if both records are enabled. Age and timestamp count as
        // missing when they are 0 or negative.
        return userFb.copy(
            id = if (userFb.id.isBlank()) userSql.id else userFb.id,
            profileImage = userFb.profileImage.takeIf { !it.isBlank() } ?: userSql.profileImage.takeIf { !it.isBlank() } ?: userRoom?.profileImage ?: "",
            firstname = if (userFb.firstname.isBlank()) userSql.firstname else userFb.firstname,
            surname = if (userFb.surname.isBlank()) userSql.surname else userFb.surname,
            subDomain = if (userFb.subDomain.isBlank()) userSql.subDomain else userFb.subDomain,
            sex = if (userFb.sex.isBlank()) userSql.sex else userFb.sex,
            email = if (userFb.email.isBlank()) userSql.email else userFb.email,
            phoneNumber = if (userFb.phoneNumber.isBlank()) userSql.phoneNumber else userFb.phoneNumber,
            passwordHash = userFb.passwordHash.takeIf { !it.isBlank() } ?: userSql.passwordHash.takeIf { !it.isBlank() } ?: userRoom?.passwordHash ?: "",
            accountType = finalAT,
            isAccountEnabled = userFb.isAccountEnabled && userSql.isAccountEnabled,
            age = if (userFb.age > 0) userFb.age else userSql.age,
            country = if (userFb.country.isBlank()) userSql.country else userFb.country,
            preferredLanguage = if (userFb.preferredLanguage.isBlank()) userSql.preferredLanguage else userFb.preferredLanguage,
            timestamp = if (userFb.timestamp > 0) userFb.timestamp else userSql.timestamp
        )
    }

    /**
     * Each remote lookup has its own 12-second limit. A timeout becomes null rather than an
     * exception, so a slow backend counts as "not found".
     */
    suspend fun fetchUser(email: String): User? = withContext(Dispatchers.IO) {
        val cleanEmail = email.trim().lowercase()
        
        val fbJob = async { withTimeoutOrNull(12000L.milliseconds) {
            firestoreRepo.getUserByEmail(cleanEmail)
        }}
        val sqlJob = async { withTimeoutOrNull(12000L.milliseconds) {
            sqlRepo.getUserByEmail(cleanEmail)
        }}

        // The first ?. handles a timeout, and getOrNull turns a failed Result into null.
        val fbUserResult = fbJob.await()?.getOrNull()?.takeIf { it.accountType != "channel" }
        val sqlUserResult = sqlJob.await()?.getOrNull()?.takeIf { it.accountType != "channel" }
        // A Room error is treated the same as having no cached user.
        val roomUserResult = try { userDao.getUserByEmail(cleanEmail)?.takeIf { it.accountType != "channel" } } catch (e: Exception) { null }

        // This runs only when Firestore found nothing by email and the SQL record has an id. The
        // Firestore record is then looked up by that id, with a 6-second limit.
        val finalFbUser = if (fbUserResult == null && sqlUserResult != null && !sqlUserResult.id.isBlank()) {
            // No Firestore user found by email but SQL has one: look it up in Firestore by its id.
            withTimeoutOrNull(6000L.milliseconds) {
                firestoreRepo.fetchUsersByIds(listOf(sqlUserResult.id)).getOrNull()?.firstOrNull { it.accountType != "channel" }?.let {
                    // Age comes from the SQL record. A blank email becomes the email that was
                    // searched for, and a blank account type becomes "basic". The timestamp is
                    // parsed as a Long and becomes 0 if it is not numeric.
                    User(
                        id = it.id,
                        profileImage = it.profileImage,
                        firstname = it.firstname,
                        surname = it.surname,
                        subDomain = it.subDomain,
                        age = sqlUserResult.age,
                        sex = it.sex,
                        email = it.email.takeIf { e -> !e.isBlank() } ?: cleanEmail,
                        country = it.country,
                        phoneNumber = it.phoneNumber,
                        preferredLanguage = it.preferredLanguage,
                        passwordHash = it.password,
                        accountType = it.accountType.takeIf { at -> !at.isBlank() } ?: "basic",
                        isAccountEnabled = true,
                        isServerVerified = true,
                        timestamp = it.timestamp?.toLongOrNull() ?: 0L
                    )
                }
            }
        } else fbUserResult

        // The argument order sets which source wins each field. If no remote record was found, the
        // Room record is returned as it is, without being marked as verified or cached again.
        val candidate = when {
            finalFbUser != null && sqlUserResult != null -> mergeUserRecords(finalFbUser, sqlUserResult, roomUserResult)
            // With only one remote record, the Room record fills the second slot. Its profile
            // image and password hash are still used only after the first record's, and the third
            // slot is null.
            finalFbUser != null -> mergeUserRecords(finalFbUser, roomUserResult, null)
            sqlUserResult != null -> mergeUserRecords(sqlUserResult, roomUserResult, null)
            else -> null
        } ?: return@withContext roomUserResult

        // Every merged result is marked as server-verified, even when it was built from one remote
        // only.
        val finalUser = candidate.copy(
            isServerVerified = true
        )

        // Cache the merged user locally
        try { userDao.insertUser(finalUser) } catch (e: Exception) { Log.w("LoginModel", "Room insertUser failed: ${e.message}") }

        // Only a remote whose stored type differs from the merged type is updated. For example,
        // Firestore "pro" and SQL "basic" give "pro", so only SQL is synced. A stored " Pro " also
        // differs from "pro", so it triggers a write.
        val fbNeedsSync = finalFbUser != null && finalFbUser.accountType != finalUser.accountType
        val sqlNeedsSync = sqlUserResult != null && sqlUserResult.accountType != finalUser.accountType

        syncUserAcrossRemotes(finalUser,
            syncFirestore = fbNeedsSync,
            syncSql = sqlNeedsSync
        )

        return@withContext finalUser
    }

    /**
     * Nothing is sent when neither remote is selected, the id is blank or the account type is
     * "channel".
     */
    suspend fun syncUserAcrossRemotes(user: User, syncFirestore: Boolean = true, syncSql: Boolean = true) {
        if ((!syncFirestore && !syncSql) || user.id.isBlank() || user.accountType == "channel") return

        // Run both syncs in parallel
        withContext(Dispatchers.IO) {
            try {
                // Most fields are sent under both camelCase and snake_case keys, and the email is
                // lowercased. The same map goes to both remotes.
                val updates = mapOf(
                    "id" to user.id, "user_id" to user.id, "userId" to user.id,
                    "profileImage" to user.profileImage, "profile_image" to user.profileImage,
                    "firstname" to user.firstname, "surname" to user.surname,
                    "subDomain" to user.subDomain, "sub_domain" to user.subDomain,
                    "sex" to user.sex, "email" to user.email.trim().lowercase(),
                    "phoneNumber" to user.phoneNumber, "phone_number" to user.phoneNumber,
                    "accountType" to user.accountType, "account_type" to user.accountType,
                    "country" to user.country,
                    "preferredLanguage" to user.preferredLanguage, "preferred_language" to user.preferredLanguage
                )

                // Both updates run at once with a 5-second limit each. A timeout yields null, and
                // any exception that reaches the await calls is logged instead of thrown.
                val fb = if (syncFirestore) async { withTimeoutOrNull(5000L.milliseconds) { firestoreRepo.updateUser(user.id, updates) } } else null
                val sql = if (syncSql) async { withTimeoutOrNull(5000L.milliseconds) { sqlRepo.updateUser(updates) } } else null
                fb?.await(); sql?.await()
            } catch (e: Exception) { 
                Log.w("LoginModel", "syncUserAcrossRemotes warning: ${e.message}") 
            }
        }
    }

    /**
     * The call fails only when the SQL request fails. A missing code or expiry, or a failed copy
     * to Firestore, still gives success.
     */
    suspend fun requestOtp(email: String): Result<Unit> = withContext(Dispatchers.IO) {
        val cleanEmail = email.trim().lowercase()
        val result = sqlRepo.requestOtp(cleanEmail)
        if (result.isFailure) {
            Result.failure(Exception("Failed to generate OTP via PHP"))
        } else {
            result.getOrNull()?.let { data ->
                if (data.otpCode != null && data.expiresAt != null) {
                    Log.e("LoginModel", "OTP Generated by PHP. Mirroring to Firestore...")
                    try { 
                        // withTimeout throws when the limit is passed, and the catch below turns
                        // that into a log entry.
                        withTimeout(5000L.milliseconds) { 
                            firestoreRepo.saveOtp(cleanEmail, data.otpCode, data.expiresAt) 
                        } 
                    } catch (e: Exception) { 
                        Log.e("LoginModel", "Firestore OTP mirror failed (non-fatal): ${e.message}") 
                    }
                }
            }
            Result.success(Unit)
        }
    }

    /**
     * SQL is asked first, and only a successful true result accepts the code. Any other outcome
     * falls through to Firestore.
     */
    suspend fun verifyOtp(email: String, code: String): Boolean = withContext(Dispatchers.IO) {
        val cleanEmail = email.trim().lowercase()
        val cleanCode = code.trim()
        
        // Primary: check the SQL backend
        val sqlOtpDeferred = async { sqlRepo.verifyOtp(cleanEmail, cleanCode) }
        val sqlResult = sqlOtpDeferred.await()
        
        if (sqlResult.isSuccess && sqlResult.getOrNull() == true) {
            return@withContext true
        }
        
        // Fallback: check Firestore
        Log.e("LoginModel", "SQL OTP Verification failed or invalid. Falling back to Firestore...")
        val fbOtpDeferred = async { 
            try {
                // The Firestore check has a 3-second limit. A timeout or an error becomes a failed
                // Result instead of propagating.
                withTimeout(3000L.milliseconds) { firestoreRepo.verifyOtp(cleanEmail, cleanCode) }
            } catch (e: Exception) { Result.failure<Boolean>(e) }
        }
        val fbResult = fbOtpDeferred.await()
        
        // A failed result or a false answer from Firestore both reject the code.
        return@withContext fbResult.getOrNull() == true
    }

    companion object {
        private const val TAG = "LoginModel"
    }
}
