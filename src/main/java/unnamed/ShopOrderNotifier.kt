package unnamed

import com.valdera.zero.view.Markets
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.connection.RealCall

/**
 * Sends a new-order push notification for a placed shop order.
 */
class ShopOrderNotifier(
    private val markets: Markets,
    private val placedOrderId: String,
    private val targetUserId: String,
    private val shopName: String
) {
    suspend fun run() {
        val fcmUrl = markets.settingsModel.getAppInfo().fcmSendUrl
        // With no send URL configured, no notification is sent.
        if (fcmUrl.isEmpty()) return
        // Ensures exactly one leading '#': "42" and "#42" both become "#42".
        val orderTitle = if (placedOrderId.startsWith("#")) placedOrderId else "#$placedOrderId"
        val body = FormBody.Builder()
            .add("user_id", targetUserId)
            .add("title", "🛒 New Order Received")
            .add("body", "$shopName received Order $orderTitle")
            .add("activity", "Shop")
            .add("type", "new_order")
            .add("resource_id", orderTitle)
            .build()
        val req = Request.Builder()
            .url(fcmUrl)
            .post(body)
            .build()
        val client = OkHttpClient()
        // The request is enqueued, so run returns before it completes. Failures go to the
        // ProviderAdapter callback.
        RealCall(client, req, false).enqueue(ProviderAdapter(28))
    }
}
