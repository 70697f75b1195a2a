package unnamed

import com.valdera.zero.model.PasswordModel
import com.valdera.zero.view.Password

// Mode 0 requests an OTP for the email and reports the result; any other mode verifies the email.
suspend fun SendOtpCoroutine(
    passwordScreen: Password,
    email: String,
    byte: Byte
) {
    if (byte.toInt() == 0) {
        val viewModel: PasswordModel = passwordScreen.viewModel
        val response = viewModel.requestOtp(email)
        // On failure, the email field and button are re-enabled and otpRequested is cleared so
        // another request can be made.
        if (response.isFailure) {
            passwordScreen.showResponse("Failed to send OTP.", "error")
            passwordScreen.textViewEmail.isEnabled = true
            passwordScreen.buttonGetOtpCode.isEnabled = true
            passwordScreen.otpRequested = false
        } else {
            passwordScreen.showResponse("OTP sent to $email. Please use it within 15 minutes.", "success")
        }
    } else {
        passwordScreen.verifyEmail(email)
    }
}
