package unnamed

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.valdera.zero.view.Password
import kotlinx.coroutines.launch

/**
 * Watches the reset-password fields: kind 0 the email, 1 the new password and 2 its confirmation.
 */
class PasswordTextWatcher(private val view: Password, private val kind: Byte) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        val text = editable?.toString()?.trim() ?: ""
        when (kind.toInt()) {
            0 -> {
                // verifyEmail sets the field's error and enables the OTP button for a known
                // address.
                view.lifecycleScope.launch { view.verifyEmail(text.lowercase()) }
            }
            1 -> Password.validatePassword(text, view.originalPasswordLayout)
            else -> {
                if (Password.validatePassword(text, view.confirmPasswordLayout) &&
                    text != view.textViewPasswordOriginal.textString()
                ) {
                    view.confirmPasswordLayout.error = "Passwords do not match"
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
