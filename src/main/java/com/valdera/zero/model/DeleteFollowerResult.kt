package com.valdera.zero.model

// Delegate: Returns Result (Success/Failure) instead of throwing
internal suspend fun PublicationsModel.deleteFollowerResult(relationshipId: String): Result<Unit> =
    try {
        firestoreRepo.deleteFollower(relationshipId)
        Result.success(Unit)
    } catch (e: Exception) {
        // Any exception from the delete becomes a returned failure, never thrown.
        Result.failure(e)
    }
