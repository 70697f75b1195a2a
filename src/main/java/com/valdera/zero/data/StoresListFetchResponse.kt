/*
 * Holds a success flag and a nullable list of FirebaseStores.
 */
package com.valdera.zero.data

import com.valdera.zero.model.FirebaseStores

data class StoresListFetchResponse(
    val success: Boolean,
    val stores: List<FirebaseStores>?
)
