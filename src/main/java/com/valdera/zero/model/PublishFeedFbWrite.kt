/*
 * Forwards a publication's id and data unchanged to the Firestore repository's publication sync.
 */
package com.valdera.zero.model

internal suspend fun PublicationsModel.publishFeedFbWrite(pubId: String, pubData: Map<String, Any>) =
    firestoreRepo.syncPublication(pubId, pubData)
