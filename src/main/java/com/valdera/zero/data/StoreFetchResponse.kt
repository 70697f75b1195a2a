/*
 * Holds a success flag and one nullable FirebaseStores from a fetch.
 */
package com.valdera.zero.data

import com.valdera.zero.model.FirebaseStores

data class StoreFetchResponse(
    val success: Boolean,
    val store: FirebaseStores?
)
