package com.valdera.zero.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat

/**
 * Holds the voice-recording permission launcher of a screen; the screen's launcher callback hands
 * its result to onPermissionResult.
 */
class VoiceRecorderPermissionHandler(private val activity: Activity, private val permissionLauncher: ActivityResultLauncher<String>) {

    /**
     * Holds the latest callback so the launcher's result can reach it.
     */
    private var permissionCallback: ((Boolean) -> Unit)? = null

    fun getPermission(callback: (Boolean) -> Unit) {
        permissionCallback = callback

        // When the microphone is already allowed, the callback runs at once and the launcher is
        // not used.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            callback(true)
        } else {
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    /**
     * The name the music screen's click handler uses for getPermission.
     */
    fun requestPermission(callback: (Boolean) -> Unit) = getPermission(callback)

    /**
     * Called with the launcher's result; nothing happens while no callback is held.
     */
    fun onPermissionResult(isGranted: Boolean) {
        permissionCallback?.invoke(isGranted)
    }

}
