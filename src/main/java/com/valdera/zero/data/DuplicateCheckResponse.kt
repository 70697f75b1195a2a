/*
 * Holds one Boolean, exists, as the response's only field.
 */
package com.valdera.zero.data

data class DuplicateCheckResponse(
    val exists: Boolean,
)
