/*
 * Turns a chat private as a two-argument suspend lambda with one suspension point. It first runs
 * PublicationDeleteContinuation.run() inside withContext on Dispatchers.IO. Once that returns, it
 * calls updatePrivacy with false, shows the closed lock icon, hides the progress bar, optionally
 * posts a system message, calls the adapter's onChanged and shows a toast. The started flag tells
 * a first entry from a resumption after the IO step, so the UI steps run only after the IO work
 * has returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")
package unnamed

import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.valdera.zero.R
import com.valdera.zero.model.FirebaseUserConversation

/** Makes a chat private: removes its public publication, then updates the chat UI. */
class ChatPrivateCoroutine(
    @JvmField val adapter: ConversationAdapter,
    @JvmField val conversation: FirebaseUserConversation,
    @JvmField val binding: ChatBinding,
    @JvmField val progressBar: ProgressBar,
    @JvmField val notifyChat: Boolean,
    @JvmField val conversationKey: String,
    @JvmField val recipientId: String,
    @JvmField val recipientName: String,
    @JvmField val chatType: String,
    @JvmField val ownerId: String,
    @JvmField val publicationId: String,
    @JvmField val storagePath: String,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Set just before the IO step starts, so a resumption skips straight to the UI updates instead
     * of launching the deletion again.
     */
    @JvmField var started: Boolean = false

    /**
     * Each launch gets a fresh instance with the same captured arguments and started back at
     * false; the scope value is not used.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ChatPrivateCoroutine(
            adapter, conversation, binding, progressBar, notifyChat, conversationKey, recipientId,
            recipientName, chatType, ownerId, publicationId, storagePath, completion
        )
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation<*>) as ChatPrivateCoroutine)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(value: Result<Any?>): Any? {
        val started = this.started
        val conversation = this.conversation
        val adapter = this.adapter
        if (started) {
            if (!started) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // On resumption the outcome of the IO step arrives here; a failure is rethrown, so
            // none of the UI updates below run when the deletion fails.
            value.throwOnFailure()
        } else {
            value.throwOnFailure()
            val io = Dispatchers.IO
            val task = PublicationDeleteContinuation(
                ownerId,
                conversation,
                conversationKey,
                publicationId,
                adapter,
                storagePath
            )
            this.started = true
            // If the IO work completes without suspending, execution falls through to the UI
            // updates in this same call; otherwise this continuation is resumed later with started
            // already true.
            val outcome = suspend { withContext(io) { task.run() } }.startCoroutineUninterceptedOrReturn(this)
            val suspended = COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }

        adapter.updatePrivacy(conversation, false, "")

        binding.lockIcon.setImageResource(R.mipmap.ic_action_lock_key_closed_icon)

        // Stop progressbar
        progressBar.visibility = View.GONE

        // The text is the escaped symbol and a space, then the current user's subDomain and the
        // chat type; with chatType "group" it reads "<subDomain> updated a group chat to private
        // and deleted its public publication.", sent under this conversation's key to the
        // recipient.
        if (notifyChat) {
            // Add the system event message
            val systemEvent = arrayOf(
                "\uD83D\uDD12 ", adapter.currentUser.subDomain, " updated a ", chatType,
                " chat to private and deleted its public publication."
            ).joinToString("")
            adapter.sendSystemMessage(this.conversationKey, recipientId, this.recipientName, systemEvent)
        }
        // Runs whether or not a system message was sent.
        adapter.onChanged.invoke()

        Toast.makeText(adapter.context, "Chat set to private and public publication removed.", Toast.LENGTH_SHORT)
            .show()
        return Unit
    }
}
