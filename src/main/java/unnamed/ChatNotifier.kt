package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.valdera.zero.model.FirebaseUserConversation
import com.valdera.zero.model.LoginData
import com.valdera.zero.utils.NewMessageListener

/**
 * The in-app chat notifications. Its lock guards the keys of the messages already shown
 * (ServiceRegistry), and active tells the push service that the in-app notifications run, so a
 * push for the same message is not shown as well.
 *
 * register(activity) follows, in Firestore's "conversations", the messages sent to the logged-in
 * user and to every channel account the user follows, and shows each new one as a message
 * notification (NotificationHelper2) until the activity is destroyed.
 */
class ChatNotifier(private val context: Context) {
    /** The logged-in user's handler (subDomain): messages written under it are the user's own. */
    @JvmField
    var currentUserId: String = ""

    /** One conversations listener per followed channel account, by account id. */
    @JvmField
    val channelListeners: MutableMap<String, ListenerRegistration> = HashMap()

    /** The account-document listeners that tell whether a followed account is a channel. */
    private val accountListeners = HashMap<String, ListenerRegistration>()
    private var userListener: ListenerRegistration? = null
    private var login: LoginData? = null
    private var userId: String = ""

    /** The app's new-message rules: its start time and its timestamp format. */
    internal val messageRules = NewMessageListener()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Each new message for the user or a followed channel becomes a notification. */
    private val onNewMessage: (FirebaseUserConversation) -> Unit = { conversation ->
        mainHandler.post { showNotification(conversation) }
    }

    /** The app's Firestore database ("default"), where the chat stores its conversations. */
    fun getFirestore(): FirebaseFirestore = FirebaseFirestore.getInstance(com.google.firebase.FirebaseApp.getInstance(), "default")

    fun register(activity: Activity) {
        unregister()
        val current = LoginRepositoryHolder(activity, 2).getLatestLogin()
        if (current == null || !current.isLoggedIn || current.id.isBlank()) return
        login = current
        userId = current.id
        currentUserId = current.subDomain.trim()
        active = true
        NotificationHelper2(activity).requestNotificationPermission(activity)
        val users = getFirestore().collection("users")
        users.document(userId).get().addOnSuccessListener { SwitchFunction(this, 25).invoke(it) }
        userListener = getFirestore().collection("conversations").whereEqualTo("receiverID", userId)
            .addSnapshotListener(ChatSnapshotListener(this, userId, onNewMessage, 1))
        // The accounts the user follows; the channels among them get a conversations listener.
        getFirestore().collection("user_followers").whereEqualTo("follower_id", userId).get()
            .addOnSuccessListener { snapshot ->
                for (document in snapshot.documents) {
                    val accountId = document.getString("user_id")?.trim() ?: continue
                    if (accountId.isBlank() || accountId == userId || accountListeners.containsKey(accountId)) continue
                    val listener = DispatchingEventListener(this, accountId, 2)
                    accountListeners[accountId] = users.document(accountId)
                        .addSnapshotListener { value, error -> listener.onEvent(value, error) }
                }
            }
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) unregister()
            })
        }
    }

    /** Removes every listener; the push service shows chat pushes again. */
    fun unregister() {
        userListener?.remove()
        userListener = null
        for (registration in accountListeners.values) registration.remove()
        accountListeners.clear()
        for (registration in channelListeners.values) registration.remove()
        channelListeners.clear()
        active = false
    }

    /** The sender's profile is read from "users"; the notification answers as the logged-in user. */
    private fun showNotification(conversation: FirebaseUserConversation) {
        val me = login ?: return
        getFirestore().collection("users").document(conversation.authorID).get()
            .addOnCompleteListener { task ->
                val sender = if (task.isSuccessful) task.result else null
                NotificationHelper2(context).postMessageNotification(
                    sender?.getString("profileImage") ?: "",
                    sender?.getString("sex") ?: "",
                    conversation.conversationID,
                    me.id,
                    me.name,
                    me.surname,
                    me.subDomain,
                    conversation.authorID,
                    sender?.getString("name") ?: conversation.authorName,
                    sender?.getString("surname") ?: conversation.authorSurname,
                    sender?.getString("subDomain") ?: conversation.authorHandler,
                    conversation.message,
                    null
                )
            }
    }

    companion object {
        @JvmField
        val LOCK = Any()

        @JvmField
        @Volatile
        var active = false

        /** A followed account's document: a channel gets its conversations listener (TaskFunction). */
        @JvmStatic
        fun handleDocumentSnapshot(notifier: ChatNotifier, accountId: String, snapshot: DocumentSnapshot?, error: FirebaseFirestoreException?) {
            if (error != null || snapshot == null) return
            TaskFunction(notifier, accountId, notifier.userId, notifier.onNewMessage).invoke(snapshot)
        }
    }
}
