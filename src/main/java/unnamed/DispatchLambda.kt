package unnamed

import android.content.Intent
import android.graphics.SurfaceTexture
import android.view.View

import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.FirebaseUserConversation
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.utils.VideoService
import com.valdera.zero.utils.NotificationConversationDAO
import com.valdera.zero.view.Videos
import kotlin.jvm.internal.Intrinsics
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import kotlinx.coroutines.launch

/** Single-argument callback; [kind] selects which of the handlers below runs. */
class DispatchLambda(
    @JvmField val owner: Any?,
    @JvmField val arg: Any?,
    @JvmField val kind: Byte
) : Function1<Any?, Any?> {

    /**
     * owner and arg are cast according to kind; value is the argument the callback receives.
     */
    override fun invoke(value: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
/*
                val publicationsAdapter = owner as PublicationsAdapter
                val urls = arg as List<*>
                val friends = value as List<FirebaseFriends>
                // Capacity comes from the friends list size, or 10 when the size cannot be known.
                val mutualOnly = ArrayList<FirebaseFriends>(friends.size)
                for (friend in friends) {
                    val copy = friend.copy()
                    copy.aFriend = true
                    mutualOnly.add(copy)
                }

                val source = publicationsAdapter.loginData
                val target = publicationsAdapter.mentionUsers

                // The current user is listed first, followed by the friends
                val self = FirebaseFriends(
                    source.id,
                    source.profileImage,
                    source.accountType,
                    source.name,
                    source.surname,
                    source.subDomain,
                    source.sex,
                    source.email,
                    source.phoneNumber,
                    source.password,
                    true,
                    friendshipDate = System.currentTimeMillis().toString()
                )

                // The mention list is rebuilt on every call: the current user first, then every
                // friend with aFriend set to true. An empty friends list leaves only the current
                // user.
                target.clear()
                target.add(self)
                target.addAll(mutualOnly)

                // URLs are resolved only after the mention list is filled.
                publicationsAdapter.resolveUrls(urls, AdapterCallback(publicationsAdapter, 0.toByte()))
                return Unit
*/
throw UnsupportedOperationException() // another version's branch (its unnamed.PublicationsAdapter with mentionUsers and resolveUrls stands nowhere); nothing constructs kind 0
            }
            1 -> {
/*
                val task = owner as InsertTask
                val rows = arg as List<*>
                val statement = value as SqlStatement
                (task.insertAdapter as InsertAdapter).insert(statement, rows)
                return Unit
*/
throw UnsupportedOperationException() // Room insert internals, not on the class path; nothing constructs kind 1
            }
            2 -> {
/*
                val videos = owner as Videos
                val clip = arg as FirebaseVideoClip
                val texture = value as SurfaceTexture
                // The old surface is detached before a new one is made from the texture and
                // attached. videoService is null-checked at each step, so a missing service skips
                // each step independently.
                val detached = videos.videoService
                if (detached != null) {
                    detached.player().setSurface(null)
                }
                val surface = videos.createSurface(texture)
                val attached = videos.videoService
                if (attached != null) {
                    attached.player().setSurface(surface)
                }
                val service = videos.videoService
                if (service != null) {
                    service.player().currentClip = clip
                    // The clip becomes current and pendingClip is cleared, so the clip is not
                    // treated as still waiting.
                    service.pendingClip = null
                    ContextCompat.startForegroundService(service, Intent(service, VideoService::class.java))
                    service.updateNotification()
                    // Playback and the service task start only when the player is ready. Otherwise
                    // only the clip, the foreground service and the notification are updated.
                    if (service.isPlayerReady()) {
                        val onStart = service.onPlaybackStart
                        if (onStart != null) {
                            onStart.invoke()
                        }
                        service.scope.launch(block = ServiceTask(service, clip, null, 26.toByte()))
                        service.player().play(clip, ServiceCallback(service, clip, 27.toByte()))
                    }
                }
                videos.refreshPlayerState()
                return Unit
*/
throw UnsupportedOperationException() // another version's branch (the VideoService player members it reads stand nowhere); nothing constructs kind 2
            }
            3 -> {
                val videos = owner as Videos
                val conversation = arg as FirebaseUserConversation
                val friend = (value as List<*>).firstOrNull() as FirebaseFriends?
                val shown = NotificationConversationDAO(videos).getNotificationConversation()
                val shownId = shown.second
                val id = friend?.id ?: ""
                // Drop the notification already shown for this friend
                if (Intrinsics.areEqual(shownId, id)) {
                    // shown.first holds the notification id that is cancelled.
                    androidx.core.app.NotificationManagerCompat.from(videos).cancel((shown.first as Number).toInt())
                }
                val notifier = NotificationHelper2(videos)
                notifier.postMessageNotification(
                    friend?.profileImage ?: "",
                    friend?.sex ?: "",
                    conversation.conversationID,
                    videos.currentLogin.id,
                    videos.currentLogin.name,
                    videos.currentLogin.surname,
                    videos.currentLogin.subDomain,
                    friend?.id ?: "",
                    friend?.firstname ?: "",
                    friend?.surname ?: "",
                    friend?.subDomain ?: "",
                    conversation.message,
                    null
                )
                return Unit
            }
            else -> {
/*
                val holder = owner as WindowInsetsHolder
                val view = arg as View
                val listener = holder.insetsListener
                // Install the listeners only for the first user
                if (holder.accessCount == 0) {
                    ViewCompat.setOnApplyWindowInsetsListener(view, listener)
                    // Insets are requested here only for a view already attached to a window.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    ViewCompat.setWindowInsetsAnimationCallback(view, listener)
                }
                holder.accessCount++
                return InsetsDisposer(holder, view, 9.toByte())
*/
throw UnsupportedOperationException() // Compose WindowInsets internals, not on the class path; nothing constructs kind 4
            }
        }
    }
}
