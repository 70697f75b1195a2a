package com.valdera.zero.model

/**
 * An aisle item document of the "isles" collection. Every property has a default, so Kotlin also
 * generates a no-argument constructor for the Firestore mapper.
 */
@kotlinx.parcelize.Parcelize
data class FirebaseAisleItem(
    var storeOwnerID: String = "",
    var storeID: String = "",
    var storeIsle: String = "",
    var itemID: String = "",
    var itemImages: List<String> = emptyList(),
    var itemImageGif: String = "",
    var itemDescription: String = "",
    var itemName: String = "",
    var itemSize: String = "",
    var unitOfMeasure: String = "",
    var itemCurrencySymbol: String = "",
    var itemPrice: String = "",
    var commission: Double = 0.0,
    var amountPurchased: Int = 0,
    var storeOwnerNotified: Boolean = false,
    var availableStock: Int = 0,
    var isItemChecked: Boolean = false,
    var timestamp: Long = 0L,
    var itemCategoryGender: String = "",
    var itemCategoryAge: String = ""
) : android.os.Parcelable
