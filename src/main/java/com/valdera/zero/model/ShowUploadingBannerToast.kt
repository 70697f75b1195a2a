/*
 * Shows a short toast announcing a banner upload, using the application context.
 */
package com.valdera.zero.model

import android.widget.Toast

fun PublicationsModel.showUploadingBannerToast() {
    Toast.makeText(getApplication(), "Uploading Banner...", Toast.LENGTH_SHORT).show()
}
