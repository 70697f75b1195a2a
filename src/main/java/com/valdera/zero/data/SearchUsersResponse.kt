/*
 * Holds a success flag and a nullable FirebaseFriends list read from the JSON key users.
 */
package com.valdera.zero.data

import com.google.gson.annotations.SerializedName
import com.valdera.zero.model.FirebaseFriends

data class SearchUsersResponse(
    val success: Boolean,
    @SerializedName("users")
    val users: List<FirebaseFriends>?
)
