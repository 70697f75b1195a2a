package com.valdera.zero.model

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.withTimeoutOrNull

// Null when the Firestore delete does not finish within the timeout.
internal suspend inline fun ShopModel.deleteAisleItemFbDef(itemId: String) : Result<Any?>? =
    withTimeoutOrNull(5000.milliseconds) {
        // Five seconds: if the repo call has not finished by then, the delete yields null.
        firestoreRepo.deleteAisleItem(itemId)
    }
