/*
 * Hands the new user id and image file to the Firestore repository's profile image upload.
 */
package com.valdera.zero.model

import java.io.File

suspend fun SignupModel.firestoreUploadImageRequest(newUserId: String, imageFile: File) =
    this.firestoreRepo.uploadProfileImage(newUserId, imageFile)
