/*
 * Pairs a success flag with a nullable FirebaseAisleItem list that callers must null-check.
 */
package com.valdera.zero.data

import com.valdera.zero.model.FirebaseAisleItem

data class AisleItemsFetchResponse(
    val success: Boolean,
    val items: List<FirebaseAisleItem>?,
)
