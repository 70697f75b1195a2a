package unnamed

import com.valdera.zero.R
import com.valdera.zero.view.Password
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine body of the reset-password screen; [kind] 0 requests an OTP for [email]. The
 * continuation slot is the completion the launcher may hand over and is not read.
 */
class OtpRequestTask(
    private val view: Password,
    private val email: String,
    private val completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            else -> {
                val result = view.viewModel.requestOtp(email)
                if (result.isSuccess) {
                    view.showResponse("OTP sent! Please check your email.", "success")
                } else {
                    // The email step is opened again so the request can be repeated.
                    view.showResponse("Failed to send OTP", "error")
                    view.otpRequested = false
                    view.textViewEmail.isEnabled = true
                    view.buttonGetOtpCode.isEnabled = true
                    view.buttonGetOtpCode.setBackgroundColor(view.getColor(R.color.red))
                    view.textViewVerifyOtpCode.isEnabled = false
                    view.buttonSubmitOtpCode.isEnabled = false
                }
            }
        }
    }
}
