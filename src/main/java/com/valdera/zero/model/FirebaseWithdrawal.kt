package com.valdera.zero.model

/**
 * A store owner's withdrawal request. Every property has a default, so Kotlin also generates a
 * no-argument constructor for the database mappers.
 */
data class FirebaseWithdrawal(
    var withdrawalID: String = "",
    var userID: String = "",
    var username: String = "",
    var userSurname: String = "",
    var userProfileImage: String = "",
    var withdrawalAmount: String = "",
    var storeRevenueBefore: Double = 0.0,
    var storeRevenueAfter: Double = 0.0,
    var bankAccountHolderName: String = "",
    var bankName: String = "",
    var accountNumber: String = "",
    var withdrawalPoint: String = "",
    var timestamp: String = System.currentTimeMillis().toString()
)
