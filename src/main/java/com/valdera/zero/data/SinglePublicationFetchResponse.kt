/*
 * Holds a success flag and one nullable FirebaseBasePublication from a fetch.
 */
package com.valdera.zero.data

import com.valdera.zero.model.FirebaseBasePublication

data class SinglePublicationFetchResponse(
    val success: Boolean,
    val publication: FirebaseBasePublication?
)
