package unnamed

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.valdera.zero.model.AppInfo
import com.valdera.zero.view.Markets
import kotlinx.coroutines.CoroutineScope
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
        for (Market in queryResult) {
            val latest: Any? = queryResult.tryReceive().getOrNull() ?: Market
            activity.launch {
                findUserByEmail(latest, email, sender, message)
            }
        }
    }
    public suspend fun sendEmails(activity: Markets, params: String, mainActivity: String, users: String, snapshot: String, message: String) {
        try {
            // Fetch the email configuration
            val user: AppInfo = activity.getFirestoreInstance().getAppInfo()
            val adminPassword: String = user.zeptoPublicKey
            val adminEmail: String = user.emailGeneral
            if (adminPassword.isEmpty() ||
                adminEmail.isEmpty()
            ) {
                throw IllegalStateException("Could not fetch email configuration.")
            }

            val ri: ConnectionSettings = ConnectionSettings(
                activity,
                mainActivity,
                adminEmail,
                users,
                adminPassword,
                snapshot,
                message,
                params,
                0.toByte()
            )
            if (params.isBlank()) {
                ri.invoke(null)
            } else {
                activity.lifecycleScope.launch {
                    activity.launchSend(params, ri)
                }
            }
        } catch (e: Exception) {
            Toast.makeText(activity, "Error sending emails.", Toast.LENGTH_LONG).show()
        }
    }
    public suspend fun sendWithAdapter(
        binding0: RecyclerAdapter,
        currentUserN: CoroutineScope,
        firstCallback: Any?,
        secondCallback: Any?,
        pressCallback: Any?,
        lastCallback: Any?
    ) {
        val pressScope: DelegatingDensity = DelegatingDensity(binding0)
        binding0.runEmail {
            handleEvent(currentUserN, pressScope, firstCallback, secondCallback, pressCallback, lastCallback)
        }
    }
}
