/*
 * Holds a success flag, a nullable User and a nullable error message.
 */
package com.valdera.zero.data

import com.valdera.zero.domain.User

data class UserFetchResponse(
    val success: Boolean,
    val user: User?,
    val error: String?
)
