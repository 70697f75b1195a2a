package com.valdera.zero.domain

import java.io.File

/**
 * Each operation takes its continuation last and produces an Outcome. uploadProfileImage_0E7RQCE
 * keys by firebaseUid, while the other lookups key by email or subDomain.
 */
interface UserRepository {

    suspend fun createUser(user: User): Result<Unit>

    suspend fun getUserByEmail(email: String): Result<User?>

    suspend fun checkEmailExists(email: String): Result<Boolean>

    suspend fun checkSubDomainExists(subDomain: String): Result<Boolean>

    suspend fun uploadProfileImage(firebaseUid: String,
                              imageFile: File): Result<String>

    suspend fun resetPassword(email: String, newPassword: String): Result<Unit>

}
