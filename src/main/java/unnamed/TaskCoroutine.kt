package unnamed

import android.view.View
import com.valdera.zero.view.Login
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine body launched by the login screen; [kind] 0 requests an OTP for [email]. The
 * continuation slot is the completion the launcher may hand over and is not read.
 */
class TaskCoroutine(
    private val login: Login,
    private val email: String,
    private val completion: Continuation<Any?>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            else -> {
                val result = login.loginModel.requestOtp(email)
                // sendOtp has already shown the status line; only its text changes here.
                if (result.isSuccess) {
                    login.statusMsgTv.text = "OTP sent! Check your email."
                    login.textInputLayoutOtp.visibility = View.VISIBLE
                    login.otpRequested = true
                } else {
                    login.statusMsgTv.text = "Failed to send OTP!"
                    // Cleared so the next edit of the email field asks again.
                    login.otpRequested = false
                }
            }
        }
    }
}
