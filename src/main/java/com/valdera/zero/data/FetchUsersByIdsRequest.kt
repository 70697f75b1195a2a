/*
 * Gson serializes userIds under the JSON key user_ids, not userIds.
 */
package com.valdera.zero.data

import com.google.gson.annotations.SerializedName

data class FetchUsersByIdsRequest(
    @SerializedName("user_ids") val userIds: List<String>,
)
