/*
 * Result of an order fetch: success flag and a nullable list of order records.
 */
package com.valdera.zero.data

data class OrdersFetchResponse(
    val success: Boolean,
    val orders: List<StoreOrderDto>?
)
