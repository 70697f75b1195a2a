package com.valdera.zero.utils

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher

/**
 * Holds the voice-recording permission launcher of a screen; the screen's launcher callback hands
 * its result to onPermissionResult.
 */
class VoiceRecorderPermissionHandler(private val activity: Activity, private val permissionLauncher: ActivityResultLauncher<String>) {

    /**
     * Holds the latest callback so the launcher's result can reach it.
     */
    private var permissionCallback: ((Boolean) -> Unit)? = null

    /**
     * Called with the launcher's result; nothing happens while no callback is held.
     */
    fun onPermissionResult(isGranted: Boolean) {
        permissionCallback?.invoke(isGranted)
    }

}
