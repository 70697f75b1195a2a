package unnamed

import android.widget.Toast
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.lifecycle.lifecycleScope
import com.valdera.zero.model.AppInfo
import com.valdera.zero.view.Markets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

class SendEmailCoroutine {
    /**
 * Launches a handler for each received item, preferring a newer queued item if one is waiting.
 */
    public suspend fun forEachMarket(
        queryResult: ReceiveChannel<Any?>,
        activity: CoroutineScope,
        email: Any,
        sender: Any,
        message: Any
    ) {
/*
        for (Market in queryResult) {
            val latest: Any? = queryResult.tryReceive().getOrNull() ?: Market
            activity.launch {
                findUserByEmail(latest, email, sender, message)
            }
        }
*/
        throw UnsupportedOperationException() // another version's branch (a four-argument findUserByEmail stands nowhere in this program); nothing calls forEachMarket
    }
    public suspend fun sendEmails(activity: Markets, params: String, mainActivity: String, users: String, snapshot: String, message: String) {
        try {
            // Fetch the email configuration
            val user: AppInfo = activity.settingsModel.getAppInfo()
            val adminPassword: String = user.zeptoPublicKey
            val adminEmail: String = user.emailGeneral
            if (adminPassword.isEmpty() ||
                adminEmail.isEmpty()
            ) {
                throw IllegalStateException("Could not fetch email configuration.")
            }

            // The order receipt (MarketActionCoroutine) for the buyer and, when the seller's e-mail is
            // found, the seller; params is the seller's id.
            val ri: suspend (String?) -> Unit = { sellerEmail -> coroutineScope {
                MarketActionCoroutine(
                mainActivity,
                activity,
                adminEmail,
                users,
                adminPassword,
                snapshot,
                sellerEmail,
                message,
                params
            ).invoke(this) } }
            if (params.isBlank()) {
                ri.invoke(null)
            } else {
                activity.lifecycleScope.launch {
                    try {
                        ri(activity.publicationsModel.fetchUsersByIds(listOf(params)).firstOrNull()?.email)
                    } catch (e: Exception) {
                        Toast.makeText(activity, "Error sending emails.", Toast.LENGTH_LONG).show()
                    }
                }
            }
        } catch (e: Exception) {
            Toast.makeText(activity, "Error sending emails.", Toast.LENGTH_LONG).show()
        }
    }
    public suspend fun sendWithAdapter(
        binding0: PointerInputScope,
        currentUserN: CoroutineScope,
        firstCallback: Any?,
        secondCallback: Any?,
        pressCallback: Any?,
        lastCallback: Any?
    ) {
/*
        val pressScope: DelegatingDensity = DelegatingDensity(binding0)
        binding0.runEmail {
            handleEvent(currentUserN, pressScope, firstCallback, secondCallback, pressCallback, lastCallback)
        }
*/
        throw UnsupportedOperationException() // Compose's tap-gesture detector internals (PressGestureScopeImpl, awaitEachGesture), not on the class path; nothing calls sendWithAdapter
    }
}
