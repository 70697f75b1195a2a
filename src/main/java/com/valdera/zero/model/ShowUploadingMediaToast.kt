/*
 * Shows a short toast naming the media type now uploading.
 */
package com.valdera.zero.model

import android.widget.Toast

fun PublicationsModel.showUploadingMediaToast(mediaType: String) {
    Toast.makeText(getApplication(), "Uploading $mediaType...", Toast.LENGTH_SHORT).show()
}
