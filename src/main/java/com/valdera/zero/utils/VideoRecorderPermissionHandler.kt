/*
 * Gets CAMERA and RECORD_AUDIO one at a time through a launcher that handles a single permission,
 * and reports true only when both are granted. After each grant, onPermissionResult runs
 * getPermission again with the stored callback, so the next missing permission is requested. A
 * denial passes false straight to the callback.
 */
package com.valdera.zero.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat

class VideoRecorderPermissionHandler(private val activity: Activity,private val permissionLauncher: ActivityResultLauncher<String>) {

    private var permissionCallback: ((Boolean) -> Unit)? = null

    fun getPermission(callback: (Boolean) -> Unit) {
        permissionCallback = callback
        val cameraGranted = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        val audioGranted = ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

        if(cameraGranted && audioGranted) {
            callback(true)
            return
        }
        // For example, when the camera is granted and audio is not, RECORD_AUDIO is requested;
        // when both are missing, CAMERA is requested first.
        permissionLauncher.launch(if (cameraGranted) Manifest.permission.RECORD_AUDIO else Manifest.permission.CAMERA)
    }

    fun onPermissionResult(isGranted: Boolean) {
        val callback = permissionCallback
        if (isGranted && callback != null) {
            getPermission(callback)
            return
        }
        permissionCallback?.invoke(isGranted)
    }

}
