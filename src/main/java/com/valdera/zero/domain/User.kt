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
)
