/*
 * Forwards the user to the Firestore repository's createUser, with no time limit.
 */
package com.valdera.zero.model

import com.valdera.zero.domain.User

suspend fun SignupModel.firestoreCreateUserRequest(user: User) =
    this.firestoreRepo.createUser(user)
