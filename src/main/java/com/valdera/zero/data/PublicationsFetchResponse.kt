/*
 * Result of a publication fetch: success flag and a nullable list of publications.
 */
package com.valdera.zero.data

import com.valdera.zero.model.FirebaseBasePublication

data class PublicationsFetchResponse(
    val success: Boolean,
    val publications: List<FirebaseBasePublication>?
)
