package com.valdera.zero.model

import com.google.firebase.Timestamp

/**
 * A store order document of the "orders" collection. Every property has a default, so the
 * Firestore mapper finds a no-argument constructor.
 */
data class FirebaseOrder(
    var orderKey: String = "",
    var storeID: String = "",
    var orderNumber: String = "",
    var customerID: String = "",
    var customerName: String = "",
    var customerSurname: String = "",
    var userType: String = "",
    var status: String = "",
    var orderedItems: List<FirebaseOrderItem> = emptyList(),
    var timeCreated: Timestamp? = null
)
