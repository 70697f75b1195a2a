package unnamed

import androidx.lifecycle.lifecycleScope
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.view.Publications
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation

class VacancyUpdateNotifier : suspend (CoroutineScope) -> Any? {

    /**
     * 0 from the profile constructor, 1 from the Publications one; fields set only by the other
     * constructor stay null.
     */
    private val kind: Byte

/*
    private var profile: ProfileDataHolder? = null
*/
    private var friends: FirebaseFriends? = null
    private var sendUpdate = false
    private var jobId: String? = null

    private var owner: Any? = null
    private var payload: Any? = null
    private var jobFields: Map<String, Any?>? = null
    private var extra: String? = null

/*
    constructor(
            profile: ProfileDataHolder,
            jobId: String?,
            firebaseFriends: FirebaseFriends,
            sendUpdate: Boolean,
            counter: Ref.IntRef,
            viewHolder: FriendViewHolder
    ) {
        this.kind = 0
        this.profile = profile
        this.jobId = jobId
        this.friends = firebaseFriends
        this.sendUpdate = sendUpdate
        this.owner = counter
        this.payload = viewHolder
    }
*/

    constructor(
            pub: Publications,
            result: Result<Any?>,
            sendUpdate: Boolean,
            jobId: String?,
            jobData: Map<String, Any>,
            extra: String?
    ) {
        this.kind = 1
        this.owner = pub
        this.payload = result
        this.sendUpdate = sendUpdate
        this.jobId = jobId
        this.jobFields = jobData
        this.extra = extra
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return if (kind.toInt() == 0) {
            notifyConversations()
        } else notifyPublication()
    }

    private suspend fun notifyConversations(): Any? {
/*
        // Only kind 0 reaches here, and its constructor always sets both.
        val friend = friends!!
        val holder = profile!!
        val chats = RtdbDatabaseService(holder.context, 18.toByte())
                .ListOfChatOutsideContract(jobId, friend.id, sendUpdate)
        var count = 0
        // Counts only conversations that isConversationVisible accepts; with no match the count
        // stays 0.
        for (conv in chats) {
            if (holder.isConversationVisible(conv.status, conv.authorID, conv.receiverID, conv.authorHandler, friend)) {
                count++
            }
        }
        val block = ProfileUpdateWorker(owner as Ref.IntRef, count, holder, payload as FriendViewHolder, friend, null, 0.toByte())
        // Counting runs on the caller's dispatcher; only the view update switches to Main.
        withContext(Dispatchers.Main, block)
        return Unit
*/
        throw UnsupportedOperationException() // another version's branch; nothing constructs kind 0 (ProfileDataHolder, RtdbDatabaseService, ProfileUpdateWorker have no file)
    }

    private suspend fun notifyPublication(): Any? {
        val jobData = jobFields!!
        val result = payload as Result<Any?>
        val pub = owner as Publications
        val jobId = jobId
        // 8 is View.GONE; the progress bar is hidden before either alert.
        pub.loadingProgressbar.setVisibility(8)
        if (result.isFailure) {
            val alert = AlertDialog.Builder(pub).setTitle("Error")
            alert.setMessage(result.exceptionOrNull()?.message ?: "Failed to update job.")
            alert.setPositiveButton("Ok", null)
            // Returning here skips clearJobForm and loadPublications, so a failed update keeps the
            // entered form.
            return alert.show()
        } else {
            val alert = AlertDialog.Builder(pub).setTitle("Confirmation")
            alert.setMessage("Vacancy updated successfully! It is now pending review.")
            alert.setPositiveButton("Ok", null)
            alert.show()
            // With sendUpdate false or no jobId, a receipt message is written to the current user
            // instead.
            if (sendUpdate && jobId != null) {
                // A missing job_title becomes the text "null".
                val title = jobData.get("job_title").toString()
                pub.sendJobUpdateNotice(jobId, title)
            } else {
                val workUrl = extra
                val title = jobData.get("job_title").toString()
                val message =
                        (
                                "\n        Zer0 Job Post Update\n        \n        Job Title.....: " +
                                        title +
                                        "\n        Status........: Pending Review\n        \n        Your job vacancy ad update has been submitted and is currently undergoing a standard review process to ensure it meets our community guidelines. It will be marked as 'Pending' until approved by our team.\n        "
                        ).trimIndent()
                val conversationId = UUID.randomUUID().toString()
                // Author and receiver are both the current user, so both sides of the room id use
                // that user's id.
                val chatRoomId = pub.loginData.id + "_" + pub.loginData.id
                // Launched in the activity's lifecycleScope, so it is cancelled if that lifecycle
                // is destroyed; this method goes on to clear the form without waiting for the
                // send.
                pub.lifecycleScope.launch(
                        block = JobReceiptTask(
                                pub,
                                conversationId,
                                mapOf(
                                        Pair("conversationID", conversationId),
                                        Pair("chatRoomID", chatRoomId),
                                        Pair("authorID", pub.loginData.id),
                                        Pair("authorName", "Zer0 System"),
                                        Pair("authorSurname", "Updates"),
                                        Pair("authorHandler", "@zer0"),
                                        Pair("receiverID", pub.loginData.id),
                                        Pair("receiverName", pub.loginData.name),
                                        Pair("receiverSurname", pub.loginData.surname),
                                        Pair("receiverHandler", pub.loginData.subDomain),
                                        Pair("message", message),
                                        Pair("action", "Answer"),
                                        Pair("status", "Unread"),
                                        Pair("type", "text"),
                                        Pair("mediaDescription", "Update Receipt"),
                                        Pair("timestamp", System.currentTimeMillis())
                                ),
                                title,
                                workUrl,
                                null,
                                5.toByte()
                        )
                )
            }
        }
        // Reached only on success, after either the notice or the receipt has been started.
        pub.clearJobForm()
        pub.loadPublications()
        return Unit
    }
}

/**
 * Writes the vacancy receipt message (conversationId, message fields) into the user's
 * conversations. title and workUrl name the vacancy it is about.
 */
private class JobReceiptTask(
    private val pub: Publications,
    private val conversationId: String,
    private val message: Map<String, Any>,
    private val title: String,
    private val workUrl: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pub.publicationsModel.sendConversationDualWrite(conversationId, message)
    }
}

/** Tells the user's devices that the vacancy update was submitted and awaits review. */
private suspend fun Publications.sendJobUpdateNotice(jobId: String, title: String) {
    val fcmUrl = settingsModel.getAppInfo().fcmSendUrl
    Publications.sendNotification(loginData.id, "Zer0 Job Post Update", "$title: Pending Review", fcmUrl, "Publications", "job_update", jobId)
}
