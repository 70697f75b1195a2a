package com.valdera.zero.domain

data class User(
    val id: String,
    val profileImage: String,
    val firstname: String,
    val surname: String,
    val subDomain: String,
    val age: Int,
    val sex: String,
    val email: String,
    val country: String,
    val phoneNumber: String,
    val preferredLanguage: String,
    val passwordHash: String = "",
    val accountType: String = "basic",
    val isAccountEnabled: Boolean = true,
    val isServerVerified: Boolean = false,
    val pendingSync: Boolean = true,
    val timestamp: Long = System.currentTimeMillis()
) {
    // The Firestore create path keys the user by this name; it always equals id.
    val userId: String get() = id

    // Local-only flags set after registration: whether the profile image reached a server, and
    // whether the user still has to be uploaded to one of the two stores.
    var isImageUploaded: Boolean = false
    var isUploaded: Boolean = false
}
