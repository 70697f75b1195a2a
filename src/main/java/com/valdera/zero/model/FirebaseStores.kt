package com.valdera.zero.model

/**
 * A store document of the "stores" collection. Every property has a default, so Kotlin also
 * generates a no-argument constructor for the Firestore mapper.
 */
@kotlinx.parcelize.Parcelize
data class FirebaseStores(
    var storeOwnerID: String = "",
    var storeID: String = "",
    var storeProfileImage: String = "",
    var storeName: String = "",
    var storeBio: String = "",
    var storeGeoAreaCoordinates: String = "",
    var availability: String = "Offline",
    var categoryType: String = "Local",
    var billboard: String = "",
    var rating: Double = 0.0,
    var totalVoters: Double = 0.0,
    var timestamp: Long = 0L,
    var revenue: Double = 0.0,
    var currency: String = "ZAR"
) : android.os.Parcelable
