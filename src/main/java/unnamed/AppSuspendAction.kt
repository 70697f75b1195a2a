package unnamed

import android.app.Activity
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.model.FirebaseUserConversation
import com.valdera.zero.model.LoginData
import com.valdera.zero.utils.NewMessageNotification
import com.valdera.zero.view.Channel
import com.valdera.zero.view.Feeds
import com.valdera.zero.view.Music
import com.valdera.zero.view.Publications
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Suspend jobs the screens launch, picked by kind; first, second and third are cast to what the
 * kind expects.
 * - 2, 9, 23 (Channel, Feeds, Publications: the conversation, then its author's id) and 20 (Music:
 *   the author's id, then the conversation): a message that arrived while the screen is open is
 *   shown as a new-message notification with its author's name and image (2, 9, 20 through the
 *   screen's SwitchLambda handler).
 * - 1, 12, 19, 29: users looked up by id for a callback; 11: a user's report.
 * - 8 (Feeds: the conversation id, then the conversation): an SOS alert's location message is
 *   stored in Firestore and on the SQL server, and marked "Unread" once stored.
 * - 24 (Publications): a paid new vacancy is submitted.
 */
class AppSuspendAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            // 2, 9, 20: the author is looked up, then the screen's new-message handler
            // (SwitchLambda kinds 8, 12, 28) posts the notification, as CoroutineTask2 kind 14 does
            // for Videos. A failed lookup posts it without the author's profile.
            2 -> withAuthor(third as String, SwitchLambda(first, second, 8))
            9 -> withAuthor(third as String, SwitchLambda(first, second, 12))
            20 -> withAuthor(second as String, SwitchLambda(first, third, 28))
            23 -> notifyNewMessage(first as Activity, second as FirebaseUserConversation, third as String)
            // 1, 12, 19, 29 (Channel, Markets, Music, Shop: user ids, then a callback): the users
            // are looked up and handed to the callback on the main thread (an empty list when
            // the lookup fails).
            1, 12, 19, 29 -> {
                val users = FirestoreUserRepository().fetchUsersByIds(second as List<String>).getOrNull() ?: emptyList()
                withContext(Dispatchers.Main) { (third as Function1<Any?, Any?>).invoke(users) }
            }
            // 11 (a friends list: the report of a user, then the user; EventStoreTask kind 3): the
            // report is stored in usersViolations, as the channel, store and vacancy reports are
            // in theirs, and the outcome is told on the list's screen.
            11 -> {
                val adapter = first as FriendsAdapter
                val stored = try {
                    com.google.firebase.firestore.FirebaseFirestore.getInstance(com.google.firebase.FirebaseApp.getInstance(), "default")
                        .collection("usersViolations").add(second as Map<String, Any?>).await()
                    null
                } catch (e: Exception) {
                    e
                }
                withContext(Dispatchers.Main) {
                    if (stored == null) {
                        android.app.AlertDialog.Builder(adapter.context).setTitle("Report Submitted")
                            .setMessage("Thank you for reporting this issue.\n\nOur team will securely log your report and carefully analyze it to ensure a safe environment for everyone.")
                            .setPositiveButton("OK", null).show()
                    } else {
                        android.widget.Toast.makeText(adapter.context, "Could not submit the report: " + stored.message, android.widget.Toast.LENGTH_LONG).show()
                    }
                }
            }
            8 -> {
                val feeds = first as Feeds
                val conversationId = second as String
                val stored = feeds.userModel.syncConversationDualWrite(conversationId, third as Map<String, Any?>)
                if (stored.isSuccess) {
                    feeds.userModel.syncConversationDualWrite(
                        conversationId,
                        mapOf("conversationID" to conversationId, "status" to "Unread")
                    )
                }
            }
            // 24 (Publications: a new vacancy id, then the paid order number; PublicationsCallback
            // kind 3): the job form is stored as a new vacancy once its fee was paid, through the
            // screen's own submit (which draws the new vacancy's id itself).
            24 -> withContext(Dispatchers.Main) { (first as Publications).submitJobVacancy(third as String, false) }
            else -> throw UnsupportedOperationException("AppSuspendAction kind $kind has no body yet")
        }
    }

    private suspend fun withAuthor(authorId: String, handler: SwitchLambda) {
        val friends = FirestoreUserRepository().fetchUsersByIds(listOf(authorId)).getOrNull() ?: emptyList()
        withContext(Dispatchers.Main) { handler.invoke(friends) }
    }

    private suspend fun notifyNewMessage(screen: Activity, conversation: FirebaseUserConversation, authorId: String) {
        val login: LoginData = when (screen) {
            is Feeds -> screen.loginData
            is Channel -> screen.loginData
            is Publications -> screen.loginData
            is Music -> screen.loginData
            else -> return
        }
        val author = FirestoreUserRepository().fetchUsersByIds(listOf(authorId)).getOrNull()?.firstOrNull()
        withContext(Dispatchers.Main) {
            NewMessageNotification(screen).showNotification(
                author?.profileImage ?: "",
                author?.sex ?: "",
                conversation.conversationID,
                login.id,
                login.name,
                login.surname,
                login.subDomain,
                author?.id ?: authorId,
                author?.firstname ?: "",
                author?.surname ?: "",
                author?.subDomain ?: "",
                conversation.message
            )
        }
    }
}
