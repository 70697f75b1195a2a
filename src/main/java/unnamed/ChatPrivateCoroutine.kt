package unnamed

import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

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
    completion: Resumable?
) : SuspendBlock(2, completion), Fn2 {
    @JvmField var started: Boolean = false

    override fun create(value: Any?, completion: Resumable): Resumable {
        return ChatPrivateCoroutine(
            adapter, conversation, binding, progressBar, notifyChat, conversationKey, recipientId,
            recipientName, chatType, ownerId, publicationId, storagePath, completion
        )
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as TaskScope, completion as Resumable) as ChatPrivateCoroutine)
            .invokeSuspend(Unit)
    }

    /**
     * The only suspension is the publication deletion on the IO dispatcher. started is set first,
     * so a resume continues with the UI updates.
     */
    override fun invokeSuspend(value: Any?): Any? {
        val started = this.started
        val conversation = this.conversation
        val adapter = this.adapter
        if (started) {
            if (!started) {
                ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // A failed deletion throws here on resume, so none of the chat UI below is updated.
            ResultUtils.throwOnFailure(value)
        } else {
            ResultUtils.throwOnFailure(value)
            val io = IoDispatcher.INSTANCE
            val task = PublicationDeleteContinuation(
                ownerId,
                conversation,
                conversationKey,
                publicationId,
                adapter,
                storagePath,
                null
            )
            this.started = true
            val outcome = CoroutineLaunch.withContext(io, task, this)
            val suspended = SuspendState.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }

        // The chat is marked as not public only after the deletion has finished.
        adapter.updatePrivacy(conversation, false, "")

        binding.lockIcon.setImageResource(R.mipmap.ic_action_lock_key_closed_icon)

        // Stop progressbar
        progressBar.visibility = View.GONE

        if (notifyChat) {
            // Add the system event message
            val systemEvent = StringUtils.concat(
                "\uD83D\uDD12 ", adapter.currentUser.subDomain, " updated a ", chatType,
                " chat to private and deleted its public publication."
            )
            // The system message is sent only when notifyChat is true.
            adapter.sendSystemMessage(this.conversationKey, recipientId, this.recipientName, systemEvent)
        }
        // onChanged runs after the privacy, icon and progress updates.
        adapter.onChanged.invoke()

        Toast.makeText(adapter.context, "Chat set to private and public publication removed.", Toast.LENGTH_SHORT)
            .show()
        return Unit
    }
}
