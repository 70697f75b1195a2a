package unnamed

import android.app.AlertDialog
import android.view.View
import android.widget.Toast
import com.valdera.zero.view.User
import com.valdera.zero.model.FirebaseAisleItem
import com.valdera.zero.view.Login
import com.valdera.zero.view.Markets
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine body launched by the login screen; [kind] 0 requests an OTP for [email]. Kind 3 is
 * launched by MarketsActionHandler's low-stock alert: the aisle item, whose owner-notified flag is
 * already set, is stored, as checkout does after its alerts. The continuation slot is the
 * completion the launcher may hand over and is not read.
 */
class TaskCoroutine(
    private val login: Login?,
    private val email: String,
    private val completion: Continuation<Any?>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    private var markets: Markets? = null
    private var item: FirebaseAisleItem? = null

    constructor(markets: Markets, item: FirebaseAisleItem, completion: Continuation<Any?>?, kind: Byte) :
        this(null, "", completion, kind) {
        this.markets = markets
        this.item = item
    }

    private var user: User? = null
    private var deletion: Result<*>? = null
    private var isFriend = false

    /** Kind 4: the User screen's account deletion has ended with [result] (DeleteAccountCoroutine, on the main thread). */
    constructor(user: User, result: Result<*>, isFriend: Boolean) : this(null, "", null, 4) {
        this.user = user
        this.deletion = result
        this.isFriend = isFriend
    }

    /** A deleted account is logged out here and the login screen opens; a deleted channel's screen closes. */
    fun run() {
        val user = user!!
        if (deletion!!.isFailure) {
            AlertDialog.Builder(user).setTitle("Confirmation").setMessage("Failed to delete account.").setPositiveButton("Ok", null).show()
            return
        }
        Toast.makeText(user, "Account deleted.", Toast.LENGTH_SHORT).show()
        if (isFriend) {
            user.finish()
            return
        }
        user.loginData.isLoggedIn = false
        user.saveLoginData(user.loginData)
        ProfileUploadCoroutine(user, null, 4.toByte()).invokeSuspend(Unit)
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            3 -> markets!!.shopModel.syncAisleItemDualWrite(item!!)
            else -> {
                val login = login!!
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
