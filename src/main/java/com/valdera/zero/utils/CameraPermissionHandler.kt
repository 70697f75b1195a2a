/*
 * Reports camera permission to a callback, immediately when already granted, otherwise once the
 * owner forwards the launcher's result to onPermissionResult.
 */
package com.valdera.zero.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat

class CameraPermissionHandler(
    private val activity: Activity,
    private val permissionLauncher: ActivityResultLauncher<String>
) {
    private var permissionCallback: ((Boolean) -> Unit)? = null

    fun getPermission(callback: (Boolean) -> Unit) {
        // Only the latest callback is kept, so a second request before a result arrives replaces
        // the first.
        permissionCallback = callback

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            callback(true)
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    fun onPermissionResult(isGranted: Boolean) {
        permissionCallback?.invoke(isGranted)
    }
}
