package com.valdera.zero.utils

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.valdera.zero.model.LoginData

/**
 * Wrapper around the Firebase Realtime Database that checks each path against
 * the current login state before reading or writing.
 */
class FirebaseDatabaseManager(private val loginData: LoginData? = null) {

    private val database: FirebaseDatabase by lazy {
        FirebaseDatabase.getInstance()
    }
    private val realTimeDatabase: FirebaseDatabase by lazy {
        FirebaseDatabase.getInstance()
    }

    private fun getReference(path: String): DatabaseReference {
        return realTimeDatabase.getReference(path)
    }

    /**
     * Decides whether the given path may be accessed:
     * - the root and the pre-login paths are always allowed
     * - AppInfo may only be read
     * - personal data paths must contain the logged-in user's id
     * - every other path requires a logged-in user
     */
    private fun validateAccess(path: String, isWrite: Boolean): Boolean {
        val currentUser = loginData
        val isAuthenticated = currentUser?.isLoggedIn == true && currentUser.id.isNotBlank()

        return when {
            // Root path
            path == "/" -> true

            // AppInfo - public read access, no modification
            path.startsWith("AppInfo") -> !isWrite

            // Password recovery, OTP and registration lookups - no login required
            !isAuthenticated && path.startsWith("password_resets") -> !isWrite
            path.startsWith("loginOTPS") -> true
            path.startsWith("OTPEmailIndex") -> true
            path.startsWith("emailIndex") -> true
            !isAuthenticated && path.startsWith("users") -> !isWrite // Allow user lookup for password reset
            path.startsWith("accountsSubdomains") -> true // Allow subdomain checks for registration

            // Logged-in access
            isAuthenticated -> {
                when {
                    // User wallets and personal data - path must contain the user's id
                    path.startsWith("users") || path.startsWith("settings") || 
                    path.startsWith("loginLogs") || path.startsWith("password_resets") || 
                    path.startsWith("userTokens") || path.startsWith("favorites") ||
                    path.startsWith("orders") || path.startsWith("withdrawals") ||
                    path.startsWith("accountUpgrades") || path.startsWith("accountsSubdomains") -> {
                        path.contains(currentUser.id)
                    }

                    // Content publication - allow logged-in users to create content
                    isWrite && path.contains("Publications") -> {
                        true
                    }

                    // Social features
                    path.startsWith("conversations") -> true
                    path.startsWith("messages") -> true

                    // Business features
                    path.startsWith("stores") -> true
                    path.startsWith("isles") -> true

                    // Other resources
                    path.startsWith("alerts") -> true
                    path.startsWith("userRelationships") -> true
                    path.startsWith("newJobVacancies") -> true

                    else -> true
                }
            }

            // Default: deny access when not logged in
            else -> false
        }
    }


    fun fetchOnce(
        path: String,
        onSuccess: (DataSnapshot) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        if (!validateAccess(path, isWrite = false)) {
            onFailure(IllegalAccessException("Unauthorized read access: $path"))
            return
        }

        getReference(path).get()
            .addOnSuccessListener(onSuccess).addOnFailureListener(onFailure)
    }


    /**
     * Writes data to the specified path.
     */
    fun submit(
        path: String, data: Any, onSuccess: () -> Unit, onFailure: (Exception) -> Unit
    ) {
        if (!validateAccess(path, isWrite = true)) {
            onFailure(IllegalAccessException("Unauthorized write access: $path"))
            return
        }

        val database = FirebaseDatabase.getInstance().reference

        database.child(path)
            .setValue(data)
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { onFailure(IllegalAccessException(it.message ?: "Unauthorized write access")) }
    }


    fun updateChildren(
        path: String,
        updates: Map<String, Any?>,
        onSuccess: (() -> Unit)? = null,
        onFailure: ((Exception) -> Unit)? = null
    ) {
        if (!validateAccess(path, isWrite = true)) {
            onFailure?.invoke(IllegalAccessException("Unauthorized update access: $path"))
            return
        }

        getReference(path).updateChildren(updates)
            .addOnSuccessListener { onSuccess?.invoke() }
            .addOnFailureListener { onFailure?.invoke(it) }
    }

    fun remove(
        path: String,
        onSuccess: (() -> Unit)? = null,
        onFailure: ((Exception) -> Unit)? = null
    ) {
        if (!validateAccess(path, isWrite = true)) {
            onFailure?.invoke(IllegalAccessException("Unauthorized delete access: $path"))
            return
        }

        getReference(path).removeValue()
            .addOnSuccessListener { onSuccess?.invoke() }
            .addOnFailureListener { onFailure?.invoke(it) }
    }

    fun ref(path: String): DatabaseReference {
        return database.reference.child(path)
    }

    fun query(path: String): DatabaseReference {
        return database.reference.child(path)
    }

    fun generatePushKey(path: String): String? {
        val database = FirebaseDatabase.getInstance()
        val ref = database.getReference(path)
        val newKey: String? = ref.push().key
        return newKey
    }

    fun reference(path: String): DatabaseReference = ref(path)
}
