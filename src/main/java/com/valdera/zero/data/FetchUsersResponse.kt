/*
 * Pairs a success flag with a nullable FirebaseFriends list that callers must null-check.
 */
package com.valdera.zero.data

import com.valdera.zero.model.FirebaseFriends

data class FetchUsersResponse(
    val success: Boolean,
    val users: List<FirebaseFriends>?,
)
