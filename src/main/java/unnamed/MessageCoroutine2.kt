package unnamed

import com.valdera.zero.view.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * A receipt of the User screen's payments (kind 14: an account upgrade or a promotion) e-mailed to
 * the user through the mail API (EmailSendCoroutine), from the app's general address, with the
 * order number in the subject like the store receipts.
 */
class MessageCoroutine2(
    private val user: User,
    private val subject: String,
    private val orderNumber: String,
    private val receiptHtml: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 14) {
            val appInfo = user.settings.getAppInfo()
            withContext(
                Dispatchers.IO,
                EmailSendCoroutine(user.loginData.email, appInfo.zeptoPublicKey, "$subject (#$orderNumber)", receiptHtml, appInfo.emailGeneral, null, 0) as suspend CoroutineScope.() -> Any?
            )
        }
    }
}
