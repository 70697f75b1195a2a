package com.valdera.zero.model

// Delegate: Firebase user search
internal suspend fun PublicationsModel.searchUsersFbDeferred(query: String) = firestoreRepo.searchUsers(query)
