/*
 * Carries a settings fetch result: a success flag plus settings as untyped key-value pairs.
 */
package com.valdera.zero.model

data class UserSettingsFetchResponse(
    val success: Boolean,
    val settings: Map<String, Any>
)
