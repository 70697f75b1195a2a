/*
 * Holds one user's signup profile as an immutable data value, with equality, hashing and copy()
 * based on all sixteen properties.
 */
package com.valdera.zero.model

/**
 * Every parameter has a default, so Kotlin on the JVM also generates a no-argument constructor
 * that gives empty strings, age 0 and an empty followers list.
 */
data class SignupData(
    val id: String = "",
    val profileImage: String = "",
    val firstname: String = "",
    val surname: String = "",
    val subDomain: String = "",
    val age: Int = 0,
    val sex: String = "",
    val email: String = "",
    val accountType: String = "",
    val country: String = "",
    val phoneNumber: String = "",
    val preferredLanguage: String = "",
    val password: String = "",
    val timestamp: String = "",
    val isAccountEnabled: String = "",
    val followers: List<FirebaseFriends> = arrayListOf(),

    )
