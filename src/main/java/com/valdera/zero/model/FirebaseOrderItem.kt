package com.valdera.zero.model

/**
 * One line of a store order. Every property has a default, so a no-argument constructor exists
 * for database deserialization.
 */
data class FirebaseOrderItem(
    var itemID: String = "",
    var itemName: String = "",
    var itemPrice: Double = 0.0,
    var itemAmount: Int = 1,
    var itemChecked: Boolean = false,
    var orderTime: Long = 0L,
    var orderSize: String = "",
    var orderUnitOfMeasure: String = "",
    var orderDescription: String = ""
)
