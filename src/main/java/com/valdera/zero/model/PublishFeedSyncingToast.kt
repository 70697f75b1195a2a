/*
 * Shows a short toast on the application context announcing that a publication is syncing.
 */
package com.valdera.zero.model

internal fun PublicationsModel.publishFeedSyncingToast() {
    // The 0 passed as the duration equals Toast.LENGTH_SHORT.
    android.widget.Toast.makeText(getApplication(), "Syncing Publication...", 0).show()
}
