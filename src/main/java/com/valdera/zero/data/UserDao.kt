package com.valdera.zero.data

import com.valdera.zero.domain.User

/**
 * Each method takes a continuation and returns Object, the calling form of a Kotlin suspend
 * function.
 */
interface UserDao {
    suspend fun getPendingSyncUsers(): List<User>

    suspend fun getUserByEmail(email: String): User?

    suspend fun getUserById(id: String): User?

    suspend fun insertUser(user: User)
}
