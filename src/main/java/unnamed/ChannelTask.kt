package unnamed

import android.widget.Toast
import com.valdera.zero.model.UserModel
import com.valdera.zero.view.Channel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes channel channelId (SwitchLambda kind 7, once its administrator asked and no other member
 * is left; kind 1): the channel is an account, so it is deleted as one, from both stores. Then the
 * screen goes back to the Publications page as its back button does; a failure is told instead.
 */
class ChannelTask(
    private val channel: Channel,
    private val channelId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("unused") private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val info = channel.channelInfo
        val deleted = (channel.userModel.value as UserModel).deleteAccountDualWrite(channelId, info.email, info.subDomain)
        withContext(Dispatchers.Main) {
            if (deleted.isSuccess) {
                Toast.makeText(channel, "Channel deleted.", Toast.LENGTH_SHORT).show()
                ChannelActionListener(channel, 3).onClick(null)
            } else {
                android.app.AlertDialog.Builder(channel).setTitle("Confirmation!")
                    .setMessage("Failed to delete the channel. Please check your connection and try again.")
                    .setPositiveButton("OK", null).show()
            }
        }
    }
}
