package unnamed

import com.valdera.zero.view.Markets
import kotlinx.coroutines.delay

class SyncConversationCoroutine {
    public suspend fun syncUnread(activity: Markets, mainActivity: String, syncData: Map<String, Any>) {
        val result = activity.userModel.syncConversationDualWrite(mainActivity, syncData)

        when {
            result.isFailure -> return
        }

        delay(5000)
        // Mark the conversation unread after the delay
        activity.userModel.syncConversationDualWrite(mainActivity, mutableMapOf<String,String>("conversationID" to mainActivity, "status" to "Unread"))
    }
}
