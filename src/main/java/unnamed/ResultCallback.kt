package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResultCallback
import com.valdera.zero.view.Password
import com.valdera.zero.view.Settings

/**
 * The permission results of a screen's four launchers (Settings or Password): kind 0 goes to the
 * location handler, 1 to voice, 2 to camera and any other kind to video.
 * (ResultCallback.java beside this file is an unrelated library copy that stays out of the build.)
 */
class ResultCallback(private val host: Activity, private val kind: Byte) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        if (host is Settings) {
            when (kind.toInt()) {
                0 -> host.themeController.onPermissionResult(result)
                1 -> host.aboutController.onPermissionResult(result)
                2 -> host.notificationController.onPermissionResult(result)
                else -> host.backupController.onPermissionResult(result)
            }
            return
        }
        val password = host as Password
        when (kind.toInt()) {
            0 -> password.firstLauncherHelper.onPermissionResult(result)
            1 -> password.secondLauncherHelper.onPermissionResult(result)
            2 -> password.thirdLauncherHelper.onPermissionResult(result)
            else -> password.fourthLauncherHelper.onPermissionResult(result)
        }
    }
}
