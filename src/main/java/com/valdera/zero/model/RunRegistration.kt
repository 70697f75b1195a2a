/*
 * Registers a new user under a freshly generated UUID by first uploading the profile image to
 * Firestore and SQL in parallel, then saving the user record to both in parallel, then inserting
 * it into the local DAO. The image step must finish first because the saved user carries the
 * chosen image URL. Each of the three exits reports on the main dispatcher, either with onError or
 * through reportRegistrationResult.
 */
package com.valdera.zero.model

import android.util.Log
import com.valdera.zero.domain.User
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.runRegistration(
    model: SignupModel,
    userTemplate: User,
    imageFile: File,
    onError: (String) -> Unit,
    onSuccess: () -> Unit,
) {
    val newUserId = UUID.randomUUID().toString()
    // Both uploads start before either await, so they run concurrently; a null Firestore result
    // counts as a failure.
    val firestoreUploadJob = async { model.firestoreUploadImageWithTimeout(newUserId, imageFile) }
    val sqlUploadJob = async { model.sqlUploadProfileImage(newUserId, imageFile) }
    val firestoreUpload = firestoreUploadJob.await()
    val sqlUpload = sqlUploadJob.await()

    val firestoreImageOk = firestoreUpload != null && firestoreUpload.isSuccess
    val sqlImageOk = sqlUpload.isSuccess
    // The SQL upload URL is preferred; the Firestore one is only a fallback
    val profileImageUrl = if (sqlImageOk) {
        sqlUpload.getOrNull().orEmpty().also { Log.e("SignupModel", "PHP Image Upload Success: $it") }
    } else if (firestoreImageOk) {
        firestoreUpload?.getOrNull().orEmpty().also { Log.e("SignupModel", "PHP Image Upload Failed. Firebase fallback URL used: $it") }
    } else {
        withContext(Dispatchers.Main) {
            reportBothUploadsFailed(onError)
        }
        // Returning here means no user record is saved remotely or locally.
        return
    }

    val user = userTemplate.copy(id = newUserId, profileImage = profileImageUrl)
    val firestoreSaveJob = async { model.firestoreCreateUserWithTimeout(user) }
    val sqlSaveJob = async { model.sqlCreateUser(user) }
    val firestoreSave = firestoreSaveJob.await()
    val sqlSave = sqlSaveJob.await()
    val firestoreOk = firestoreSave != null && firestoreSave.isSuccess
    val sqlOk = sqlSave.isSuccess
    val anySaved = firestoreOk || sqlOk
    // Example: if Firestore succeeds and SQL fails, anySaved is true and notBothSaved is true.
    val notBothSaved = !(firestoreOk && sqlOk)

    val localUser = user.copy().apply { isImageUploaded = anySaved; isUploaded = notBothSaved }
    try {
        // If this throws, registration ends with an error even when both remote saves succeeded.
        model.userDao.insertUser(localUser)
    } catch (exception: Exception) {
        withContext(Dispatchers.Main) {
            reportLocalEncryptionFailure(onError, exception)
        }
        return
    }

    withContext(Dispatchers.Main) {
        reportRegistrationResult(anySaved, onSuccess, onError)
    }
}
