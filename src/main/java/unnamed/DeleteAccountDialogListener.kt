package unnamed

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valdera.zero.view.User
import kotlinx.coroutines.launch

/**
 * The "Permanently Delete Account" dialog of the User screen, once shown: its Delete button checks
 * that a password was typed and hands it to DeleteAccountCoroutine, which verifies it before any
 * deletion. The dialog stays open meanwhile.
 */
class DeleteAccountDialogListener(
    private val dialog: AlertDialog,
    private val user: User,
    private val passwordInput: TextInputEditText,
    private val passwordLayout: TextInputLayout,
) : DialogInterface.OnShowListener {

    override fun onShow(shown: DialogInterface) {
        val deleteButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        deleteButton.setOnClickListener {
            val password = passwordInput.text?.toString()?.trim().orEmpty()
            if (password.isEmpty()) {
                passwordLayout.error = "Enter your password"
                return@setOnClickListener
            }
            passwordLayout.error = null
            val login = user.loginData
            user.lifecycleScope.launch {
                DeleteAccountCoroutine(user, login.id, login.email, password, login.password, false, login.subDomain, deleteButton, passwordLayout, dialog).run()
            }
        }
    }
}
