@file:JvmName("UserDualWrites")

package com.valdera.zero.view

import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.model.UserModel

/*
 * The User screen is Java, and the dual writes it makes answer kotlin.Result, whose JVM method
 * names are mangled. The screen reaches them through these, which answer the write's failure, or
 * null when it succeeded.
 */

suspend fun updateUser(model: UserModel, userId: String, updates: Map<String, Any?>): Throwable? =
    model.updateUserDualWrite(userId, updates).exceptionOrNull()

/** The failure a write's answer carries (a Result that Kotlin code handed over as a plain object), or null. */
fun failureOf(answer: Any?): Throwable? = (answer as? Result<*>)?.exceptionOrNull()

suspend fun syncPublicationSql(data: Map<String, Any?>): Throwable? =
    SqlUserRepository().syncPublication(data).exceptionOrNull()
