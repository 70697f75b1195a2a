/*
 * Holds a success flag, a nullable Double read from new_revenue, and a nullable error.
 */
package com.valdera.zero.data

import com.google.gson.annotations.SerializedName

data class WithdrawalSyncResponse(
    val success: Boolean,
    @SerializedName("new_revenue")
    val newRevenue: Double?,
    val error: String?
)
