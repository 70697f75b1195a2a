// Stand-in for Firebase App Check's Kotlin API (not served here): Firebase.appCheck.
@file:JvmName("FirebaseAppCheckKt")

package com.google.firebase.appcheck

import com.google.firebase.Firebase

/** The App Check instance of the default FirebaseApp. */
val Firebase.appCheck: FirebaseAppCheck
    get() = FirebaseAppCheck.getInstance()
