package unnamed

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.valdera.zero.view.Signup
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * The sign-up screen's launcher results. Kinds 0 to 3 are its four permission requests, passed to
 * the picker, media, crop and file helpers; kind 4 is the picked profile image, which goes to UCrop.
 * The crop comes back to Signup.onActivityResult under UCrop's request code, 69.
 * (ResultHandler.java beside this file is an unrelated library copy that stays out of the build.)
 */
class ResultHandler<O>(private val signup: Signup, private val kind: Int) : ActivityResultCallback<O> {

    override fun onActivityResult(result: O) {
        when (kind) {
            0 -> signup.pickerHelper.onPermissionResult(result as Boolean)
            1 -> signup.mediaHelper.onPermissionResult(result as Boolean)
            2 -> signup.cropHelper.onPermissionResult(result as Boolean)
            3 -> signup.fileHelper.onPermissionResult(result as Boolean)
            else -> {
                // No image picked: nothing changes.
                val uri = result as Uri? ?: return
                val target = Uri.fromFile(File(signup.cacheDir, "signup_crop_${System.currentTimeMillis()}.jpg"))
                UCrop.of(uri, target).withAspectRatio(1f, 1f).start(signup)
            }
        }
    }
}
