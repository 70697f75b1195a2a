/*
 * Checks the signup form in a fixed order (subdomain, age, sex, country, mobile number, language,
 * password, profile image, terms and email), stopping at the first failure and focusing that
 * field. Once the passwords match, it replaces the plain password with a bcrypt hash. Submission
 * takes two steps through signup.otpCodeRequested: the first valid run only sends an OTP, and a
 * later run verifies the entered code and then calls createAccount. subdomainHolder is shared with
 * the caller, so a rename made here carries into later runs and into the account data.
 */
package unnamed

import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valdera.zero.R
import com.valdera.zero.view.Signup
import kotlinx.coroutines.launch
import java.security.SecureRandom
import kotlin.jvm.internal.Ref
import at.favre.lib.crypto.bcrypt.BCrypt
import at.favre.lib.crypto.bcrypt.LongPasswordStrategies

class SignupSubmitCoroutine(
    private val signup: Signup,
    private val subdomainHolder: Ref.ObjectRef<String?>,
    private val orgName: String,
    private val subdomainBase: String
) {

    // Variables to hold dynamic values
    private var age: Int? = null
    private var sex: String? = null
    private var country: String? = null
    private var mobileNumber: String? = null
    private var preferredLanguage: String? = null
    private var passwordHolder: Ref.ObjectRef<String>? = null
    private var email: String? = null

    suspend fun run() {
        var isSubdomainNameTaken: Boolean = signup.viewModel.checkSubDomainExists(subdomainHolder.element as String)

        // Auto-rename if taken
        if (isSubdomainNameTaken) {
            // Builds a suffix from two copies of the 36 lowercase letters and digits, shuffles
            // them and takes the first four, so any character can appear at most twice. For
            // example, acme becomes acme_k3k9.
            val uniqueSuffix = (1..2)
                .map { ('a'..'z') + ('0'..'9') }
                .flatten()
                .shuffled()
                .take(4)
                .joinToString("")

            // Update sub domain and sub domain preview
            subdomainHolder.element = "${subdomainHolder.element}_$uniqueSuffix"
            signup.textPreviewAccountSubDomain.text = subdomainHolder.element
        }

        // Age
        val ageString: String = signup.textEditInputAge
            .text.toString().trim()
        // Trimmed text that is not a whole number, such as 25.5 or an empty field, yields null and
        // shows the age error. validateAge applies any further limits.
        age = ageString.toIntOrNull()
        if (age == null) {
            signup.textInputLayoutAge.error = "Please enter a valid number for age."
            signup.textEditInputAge.requestFocus()
            return
        } else if (!signup.validateAge(age!!)) {
            signup.textEditInputAge.requestFocus()
            return
        }

        // Sex
        sex = signup.textEditInputSex
            .text.toString().trim().lowercase().replaceFirstChar { it.uppercase() }
        // Sex is normalized to a single capital first letter, so fEMALE becomes Female, before
        // validateSex sees it.
        if (!signup.validateSex(sex!!)) {
            signup.textEditInputSex.requestFocus()
            return
        }

        // Country
        country = signup.textEditInputCountry
            .text.toString().trim()
            .lowercase()
            .split(" ")
            .joinToString(" ") { it.replaceFirstChar { c -> c.uppercase() } }

        // Country is lowercased and each space-separated word is capitalized, so uNITED states
        // becomes United States.
        if (!signup.validateCountry(country!!)) {
            signup.textEditInputCountry.requestFocus()
            return
        }

        // Mobile Number
        mobileNumber = signup.textEditInputMobileNumber
            .text.toString().trim()
        if (!signup.validateMobileNumber(mobileNumber!!)) {
            signup.textEditInputMobileNumber.requestFocus()
            return
        }

        // Preferred language
        preferredLanguage = signup.textEditInputPreferredLanguage
            .text.toString().trim()
        if (!signup.validateLanguage(preferredLanguage!!)) {
            signup.textEditInputPreferredLanguage.requestFocus()
            return
        }

        // Password
        passwordHolder = Ref.ObjectRef()
        val passwordOriginal = signup.textEditInputPasswordOriginal.text.toString()
        passwordHolder!!.element = passwordOriginal
        if (!signup.validatePassword(passwordHolder!!.element!!, signup.textInputLayoutPasswordOriginal)){
            signup.textEditInputPasswordOriginal.requestFocus()
            return
        }

        // Confirm Password
        val passwordConfirmation = signup.textEditInputPasswordConfirmation.text.toString()
        // Neither password is trimmed, so a trailing space in only one of them makes them differ.
        // The error moves from the original field to the confirmation field.
        if (passwordHolder!!.element != passwordConfirmation) {
            signup.textInputLayoutPasswordOriginal.error = null
            signup.textInputLayoutPasswordConfirmation.error = "Passwords don’t match. Make sure both entries are identical."
            signup.textInputLayoutPasswordConfirmation.requestFocus()
            return
        }

        // Replace the plain password with its hash
        val password = passwordHolder!!.element as String
        val hashVersion = BCrypt.Version.VERSION_2A
        val hasher = BCrypt.with(hashVersion, SecureRandom(), LongPasswordStrategies.strict(hashVersion))
        // Cost 12 means 2^12 bcrypt rounds with a new random salt, so the same password hashes
        // differently on each run. The strict long-password strategy throws for passwords past the
        // bcrypt length limit instead of truncating them.
        passwordHolder!!.element = hasher.hashToString(12, password.toCharArray())
        signup.textInputLayoutPasswordOriginal.error = null
        signup.textInputLayoutPasswordConfirmation.error = null

        //Profile image validation
        if ( signup.profileImageUri == Uri.EMPTY ){
            MaterialAlertDialogBuilder(signup)
                .setTitle("Confirmation")
                .setMessage("Profile image is required!")
                .setPositiveButton("Ok", null)
                .show()
            // Posting the scroll lets it run after the dialog and pending layout work; the image
            // picker then opens for any image type.
            signup.scrollView.post {
                signup.scrollToTop()
            }
            signup.settingsLauncher.launch("image/*")
            return
        }

        //Terms and condition validation
        if (!signup.termsAccepted ){
            MaterialAlertDialogBuilder(signup)
                .setTitle("Confirmation")
                .setMessage("Please accept the terms and conditions!")
                .setPositiveButton("Ok", null)
                .show()
            signup.checkBoxLabelPrivacyPolicy.setTextColor(ContextCompat.getColor(signup, R.color.red))
            signup.checkBoxLabelPrivacyPolicy.requestFocus()
            signup.scrollView.post {
                signup.scrollToBottom()
            }
            return
        }

        // Email section
        email = signup.textEditInputEmail
            .text.toString()
            .trim()
            .lowercase()

        signup.textEditInputEmail.requestFocus()

        signup.validateEmail(email!!).run {
            if (this) {
                // The first valid submission only reveals the OTP field, sends the code and sets
                // the flag. The user must submit again to reach verification.
                if (!signup.otpCodeRequested){
                    signup.textInputLayoutOTP.visibility = View.VISIBLE
                    signup.scrollView.post {
                        signup.scrollToOtp()
                    }
                    signup.sendOtp(email!!)
                    signup.otpCodeRequested = true
                    signup.textInputLayoutOTP.error = "OTP sent! Please check your email and enter the code."
                } else {
                    val currentEmail = email!!
                    // Receives the outcome of the OTP check
                    val onOtpChecked: (Boolean) -> Unit = { verified ->
                        if (verified) {
                            signup.createAccount(
                                orgName,
                                subdomainBase,
                                subdomainHolder.element,
                                age,
                                sex,
                                currentEmail,
                                country,
                                mobileNumber,
                                preferredLanguage,
                                passwordHolder!!.element
                            )
                        }
                    }
                    // Handle otp code verification here...
                    val otp = signup.textEditInputOTP
                        .text.toString()
                    // An empty code stops here without contacting the server, and
                    // onOtpChecked(false) does nothing further.
                    if (otp.isEmpty()) {
                        signup.textInputLayoutOTP.error = "Enter OTP code sent to your email."
                        onOtpChecked(false)
                        return
                    }
                    // Verification runs in the activity's lifecycle scope, so run returns before
                    // the result arrives. The account is created only when verifyOtp returns true.
                    signup.lifecycleScope.launch {
                        onOtpChecked(signup.verifyOtp(currentEmail, otp))
                    }
                }

            }
        }
    }

}
