/*
 * Runs one of the password screen's two server steps as a suspending body, chosen by kind: 0
 * resets the password for the email using the OTP code, and any other value verifies the OTP. Each
 * branch reports its outcome through showResponse and then enables only the controls the user
 * needs next. A successful reset also scrolls to the top, starts the spinner and schedules the
 * follow-up runnable.
 */
package unnamed

import com.valdera.zero.view.Password
import kotlinx.coroutines.CoroutineScope

class PasswordUpdateCoroutine(
    private val view: Password,
    private val email: String,
    private val otpCode: String,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                // reset the password
                val passwordModel = view.viewModel
                // Only the result's isSuccess picks the branch; any failure detail the result
                // carries is not shown to the user.
                val result = passwordModel.resetPassword(email, otpCode)
                if (result.isSuccess) {
                    view.showResponse(
                        "Password updated successfully",
                        "success",
                    )
                    view.scrollView.smoothScrollTo(0, 0)
                    view.isRedirecting = true
                    view.startSpinner()
                    // On success the form stays disabled; isRedirecting is set before PasswordRunnable
                    // of kind 3 runs five seconds later.
                    view.handler.postDelayed(PasswordRunnable(view, 3), 5000L)
                } else {
                    // A failed reset enables both password fields and the submit button, so the
                    // user can try again without verifying the OTP a second time.
                    view.showResponse("Failed to update password", "error")
                    view.textViewPasswordOriginal.isEnabled = true
                    view.textViewPasswordConfirmation.isEnabled = true
                    view.buttonSubmitNewPassword.isEnabled = true
                }
            }
            else -> {
                // verify the OTP code
                val passwordModel = view.viewModel
                val isValid = passwordModel.verifyOtp(email, otpCode)
                if (isValid) {
                    view.showResponse("OTP is valid", "success")
                    // A valid OTP unlocks the new password fields, and PasswordRunnable of kind 4
                    // follows three seconds later.
                    view.handler.postDelayed(PasswordRunnable(view, 4), 3000L)
                    view.textViewPasswordOriginal.isEnabled = true
                    view.textViewPasswordConfirmation.isEnabled = true
                    view.buttonSubmitNewPassword.isEnabled = true
                } else {
                    // On an invalid code only the OTP field and its button are enabled, so the
                    // user retries verification; the password fields are left as they were.
                    view.showResponse("Invalid or expired OTP code.", "error")
                    view.textViewVerifyOtpCode.isEnabled = true
                    view.buttonSubmitOtpCode.isEnabled = true
                }
            }
        }
    }
}
