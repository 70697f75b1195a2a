package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valdera.zero.view.Signup
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Click listener whose [kind] picks the branch: 2 submits the sign-up form, 3 (a feed row's play
 * button, PublicationAdapter) plays or pauses the row's video as a tap on the video does, 4 toggles
 * the sign-up privacy checkbox from its label.
 */
class ViewClickListener(private val target: Any, private val kind: Byte) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind.toInt()) {
            2 -> {
                val signup = target as Signup
                // The handle shown in the preview is the account's sub-domain; the submission
                // renames it when it is taken.
                val handle = signup.previewAccountHandle.text.toString().removePrefix("@")
                val subdomain = Ref.ObjectRef<String?>()
                subdomain.element = handle
                signup.lifecycleScope.launch {
                    SignupSubmitCoroutine(signup, subdomain, signup.previewFullName.text.toString(), handle).run()
                }
            }
            3 -> (target as TaskDispatcher).invoke()
            else -> {
                val signup = target as Signup
                signup.privacyPolicyCheckBox.isChecked = !signup.privacyPolicyCheckBox.isChecked
            }
        }
    }
}
