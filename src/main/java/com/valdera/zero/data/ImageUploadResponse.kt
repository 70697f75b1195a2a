/*
 * Result of an image upload: success flag, optional download URL, optional error text.
 */
package com.valdera.zero.data

data class ImageUploadResponse(
    val success: Boolean,
    val downloadUrl: String?,
    val error: String?
)
