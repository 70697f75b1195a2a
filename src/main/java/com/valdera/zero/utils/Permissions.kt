/*
 * Wraps runtime permission checks and content pickers for a single activity. The request methods
 * return true only when everything is already granted. Otherwise they start the system request and
 * return false, so the answer arrives later in the activity's permission callback under
 * REQUEST_CODE, where arePermissionsGranted checks the results. Both pickers report back through
 * the activity's result callback under REQUEST_CODE_OPEN_DOCUMENT.
 */
package com.valdera.zero.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class Permissions(private val activity: Activity) {

    companion object {
        const val REQUEST_CODE = 1001
        const val REQUEST_CODE_OPEN_DOCUMENT = 1003
    }

    fun requestPermission(permission: String): Boolean {
        val permissionsGranted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

        if (!permissionsGranted) {

            ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE)
            return false
        }

        return true
    }

    /**
     * Only missing permissions are requested: with camera granted and microphone denied, just
     * microphone is asked for and false is returned.
     */
    fun requestPermissions(permissions: Array<String>): Boolean {

        val permissionsToRequest = mutableListOf<String>()

        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission)
            }
        }

        if (permissionsToRequest.isNotEmpty()) {

            ActivityCompat.requestPermissions(activity, permissionsToRequest.toTypedArray(), REQUEST_CODE)
            return false
        }

        return true
    }

    fun openMediaPicker(mediaType: String) {

        val pickIntent = Intent(Intent.ACTION_PICK)


        // Any other mediaType leaves the intent without data or type.
        when (mediaType) {
            "audio" -> pickIntent.setDataAndType(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/*")
            "video" -> pickIntent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")
            "image" -> pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }


        activity.startActivityForResult(pickIntent, REQUEST_CODE_OPEN_DOCUMENT)
    }

    fun openFilePicker() {
        val documentIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        activity.startActivityForResult(documentIntent, REQUEST_CODE_OPEN_DOCUMENT)
    }

    /**
     * An empty array yields true, since all holds vacuously.
     */
    fun arePermissionsGranted(grantResults: IntArray): Boolean {
        return grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    }
}
