/*
 * Flat order record in which every field has a default, so it can be built with no arguments.
 */
package com.valdera.zero.data

data class StoreOrderDto(
    val orderKey: String = "",
    val storeID: String = "",
    val orderNumber: String = "",
    val customerID: String = "",
    val customerName: String = "",
    val customerSurname: String = "",
    val purchaseDate: Long = 0,
    val orderedItemsString: String = "[]"
)
