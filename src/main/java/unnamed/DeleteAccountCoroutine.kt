/*
 * Deletes an account only after its password checks out. The password is verified on the IO
 * dispatcher, and a failure is reported through UploadRequest before anything is removed. On
 * success, the code shows the dialog and builds a profile record. It passes that record to
 * deleteAccountDualWrite, clears three realtime database paths, and finally runs TaskCoroutine on
 * Main with the returned model.
 */
package unnamed

import android.app.AlertDialog
import android.widget.Button
import com.google.android.material.textfield.TextInputLayout
import com.valdera.zero.view.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteAccountCoroutine(
    private val user: User,
    private val userId: String,
    private val email: String,
    private val password: String,
    private val passwordHash: String,
    private val isFriend: Boolean,
    private val subDomain: String,
    private val delAccountBtn: Button,
    private val inputLayout: TextInputLayout,
    private val deleteDialog: AlertDialog
) {
    suspend fun run() {
        val isActive = User.isActive

        val isPasswordValid = withContext(Dispatchers.IO) {
            val authUseCase = MarketActionCoroutine(
                password,
                passwordHash,
                userId,
                email
            )

            authUseCase.verifyPassword()
        }
        // A false result stops here, so no delete or removal below ever runs for a wrong password.
        if (!isPasswordValid) {
            withContext(Dispatchers.Main) { UploadRequest(user, delAccountBtn, inputLayout, null, 15).invokeSuspend(Unit) }
            return
        }
        // The dialog is shown on Main before any write starts.
        withContext(Dispatchers.Main) { ShowDialogCoroutine(deleteDialog).run() }
        // Profile fields come from friendsData when isFriend is true, otherwise from loginData.
        // Age always comes from loginData, and a non-numeric value such as "abc" falls back to 18.
        val userData = mapOf(
            "id" to userId,
            "profileImage" to if (isFriend) user.friendsData.profileImage
            else user.loginData.profileImage,
            "firstname" to if (isFriend) user.friendsData.firstname
            else user.loginData.name,
            "surname" to if (isFriend) user.friendsData.surname
            else user.loginData.surname,
            "subDomain" to subDomain,
            "age" to (user.loginData.age.toIntOrNull() ?: 18),
            "sex" to if (isFriend) user.friendsData.sex
            else user.loginData.sex,
            "email" to email,
            "accountType" to if (isFriend) user.friendsData.accountType
            else user.loginData.accountType,
            "country" to if (isFriend) user.friendsData.country
            else user.loginData.country,
            "phoneNumber" to if (isFriend) user.friendsData.phoneNumber
            else user.loginData.phoneNumber,
            "preferredLanguage" to if (isFriend) user.friendsData.preferredLanguage
            else user.loginData.preferredLanguage,
            "passwordHash" to passwordHash
        )
        // The model returned here is the one handed to TaskCoroutine at the end.
        val getUserModel = user.getUserModel().deleteAccountDualWrite(
            userId = userId,
            email = email,
            subDomain = subDomain,
            signupData = userData
        )
        // Delete user data from Firebase Realtime Database
        try {
            // An exception from any of these removals is caught and ignored, so the flow still
            // reaches TaskCoroutine.
            val rdb = user.conversationRepository
            rdb.reference("users/$userId").removeValue()
            rdb.reference("messages/$userId").removeValue()
            rdb.reference("chat_presence/$userId").removeValue()
        } catch (e: Exception) {}

        withContext(Dispatchers.Main) {
            TaskCoroutine(user, getUserModel, isFriend).run()
        }
    }
}

// The password check of kind 5; its body reads no scope.
internal suspend fun MarketActionCoroutine.verifyPassword(): Boolean = kotlinx.coroutines.coroutineScope { invoke(this) as Boolean }
