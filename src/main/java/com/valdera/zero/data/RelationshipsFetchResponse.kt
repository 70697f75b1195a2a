/*
 * Holds a success flag with nullable friend and pending string lists.
 */
package com.valdera.zero.data

data class RelationshipsFetchResponse(
    val success: Boolean,
    val friends: List<String>?,
    val pending: List<String>?
)
