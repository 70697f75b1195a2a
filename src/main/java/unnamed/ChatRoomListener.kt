package unnamed

import com.valdera.zero.model.ConversationMessage
import com.valdera.zero.view.User

/**
 * The open chat's room listener (UserSettingsLoader.observeChatRoom, kind 3): every change of the room's
 * messages (a new one, a status) reloads the chat list.
 */
class ChatRoomListener(
    private val user: User,
    @Suppress("UNUSED_PARAMETER") isChannel: Boolean,
    private val kind: Byte,
) : (List<ConversationMessage>?, Exception?) -> Unit {

    override fun invoke(messages: List<ConversationMessage>?, error: Exception?) {
        if (kind.toInt() == 3) {
            user.refreshChat(null)
        }
    }
}
