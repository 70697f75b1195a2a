package unnamed

import com.valdera.zero.model.FirebaseUserConversation
import com.valdera.zero.utils.NewMessageListener

/** The new-message listener of the Videos screen: the app's NewMessageListener, handler first. */
class MessageListener {
    private val listener = NewMessageListener()

    fun startListening(onNewMessage: (FirebaseUserConversation) -> Unit, currentUserID: String) {
        listener.startListening(currentUserID, onNewMessage)
    }

    fun cleanup() {
        listener.stopListening()
    }
}
