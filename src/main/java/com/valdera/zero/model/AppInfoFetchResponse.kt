package com.valdera.zero.model

/**
 * Values in app_info are untyped, so callers must cast each entry.
 */
data class AppInfoFetchResponse(
    val success: Boolean,
    val app_info: Map<String, Any>
)
