/*
 * Loads a User screen's backend state: one chat-room listener, the logged-in user's relationships,
 * app settings copied onto the screen, and an email-setup check that reports failure in a dialog.
 * The methods share only user and refresh, and the suspend ones must run in a coroutine.
 */
package unnamed

import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.RelationshipsFetchResponse
import com.valdera.zero.view.User
import androidx.appcompat.app.AlertDialog

class UserSettingsLoader(
    private val user: User,
    private var refresh: Boolean
) {

    fun observeChatRoom() {
        // A stored listener means one is already attached, so repeat calls add none.
        if (user.paymentListener == null) {
            user.paymentListener = user.getUserModel().observeChatRoom(
                user.loginData.id,
                user.receiverId,
                refresh,
                ChatRoomListener(user, refresh, 3.toByte())
            )
        }
    }

    suspend fun loadRelationships(): RelationshipsFetchResponse? {
        // getOrNull turns a failed fetch into null instead of throwing.
        return FirestoreUserRepository().fetchRelationships(user.loginData.id).getOrNull()
    }

    suspend fun loadAppInfo() {
        val appInfo = user.getSettings().getAppInfo()
        user.draftText = appInfo.urlRefunds.takeIf { it.isNotBlank() }
            ?: "https://vendor.example/refunds-cancellations.html"

        // A blank audio-video link falls back to the terms link, then to the fixed page.
        user.termsUrl = appInfo.urlAudioVideo.takeIf { it.isNotBlank() }
            ?: appInfo.urlTerms.takeIf { it.isNotBlank() }
            ?: "https://vendor.example/audio-terms.html"

        if (appInfo.paystackPk.isNotEmpty()) {
            user.paymentManager.configurePaystack(appInfo.paystackPk)
        }
    }

    suspend fun checkEmailConfiguration() {
        user.loginData.email
        try {
            val appInfo = user.getSettings().getAppInfo()
            if (appInfo.zeptoPublicKey.isEmpty() || appInfo.emailComplaints.isEmpty()) {
                throw IllegalStateException("Missing email configuration.")
            }
        } catch (e: Exception) {
            AlertDialog.Builder(user).setTitle("Report Failed").apply {
                setMessage("Something went wrong!")
                setPositiveButton("Ok", null)
            }.show()
        }
    }
}
