package unnamed

import androidx.lifecycle.ViewModelProvider
import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.UserModel
import kotlinx.coroutines.CoroutineScope

/**
 * Writes the chat message of a feed share (LambdaWrapper kind 6) through the Feeds screen's
 * UserModel. The row's share count, share card and type card were already updated before this
 * runs; the author's notification is sent separately.
 */
class FeedShareWriteTask(
    private val adapter: PublicationAdapter,
    private val fields: Map<String, Any?>,
    private val conversationId: String,
    private val publication: BasePublication
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ViewModelProvider(adapter.activity)[UserModel::class.java].syncConversationDualWrite(conversationId, fields)
    }
}
