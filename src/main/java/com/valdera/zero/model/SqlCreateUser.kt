/*
 * Forwards the user to the SQL repository's createUser, with no time limit applied.
 */
package com.valdera.zero.model

import com.valdera.zero.domain.User

suspend fun SignupModel.sqlCreateUser(user: User) =
    this.sqlRepo.createUser(user)
