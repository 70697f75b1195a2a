/*
 * Shows a short toast announcing channel creation, using the application context of
 * PublicationsModel.
 */
package com.valdera.zero.model

import android.widget.Toast

internal fun PublicationsModel.showCreatingChannelToast() {
    Toast
        .makeText(getApplication(), "Creating Channel...", Toast.LENGTH_SHORT)
        .show()
}
