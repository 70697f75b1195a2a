// Stand-in for Firebase Firestore's Kotlin API (not served here): Firebase.firestore.
@file:JvmName("FirestoreKt")

package com.google.firebase.firestore

import com.google.firebase.Firebase

/** The "(default)" database of the default FirebaseApp. */
val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
