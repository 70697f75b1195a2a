package unnamed

import android.content.BroadcastReceiver
import android.graphics.Bitmap
import android.net.Uri
import com.google.firebase.database.DatabaseReference
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.valdera.zero.view.Channel
import com.valdera.zero.view.Videos
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import com.valdera.zero.utils.NotificationReceiver
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A suspend task picked by kind; first, second and third are cast to what the kind expects. Kind 7
 * is a message notification's "mark as read" action: first is the conversation id, second the
 * NotificationReceiver and third the broadcast's pending result, finished once both stores ran.
 * Kind 9 is the live capture job of a stream's host (LiveStreamStarter): first is the Videos screen,
 * second the stream's live_streams entry and third its category.
 */
class CoroutineTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    /** The live capture job (kind 9). */
    constructor(videos: Videos, liveRef: DatabaseReference, category: String, completion: Continuation<*>?) :
        this(videos, liveRef, category, completion, 9)

    /** The channel's "Mute" menu item (kind 10, ChannelActionHandler). */
    constructor(channel: Channel, conversationId: String, relationships: DatabaseReference, channelId: String, completion: Continuation<*>?) :
        this(channel, relationships, listOf(conversationId, channelId), completion, 10)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 7) {
            markAsRead(first as String, second as NotificationReceiver, third as BroadcastReceiver.PendingResult?)
        }
        if (kind.toInt() == 9) {
            publishLiveFrames(first as Videos, second as DatabaseReference, third as String)
        }
        if (kind.toInt() == 10) {
            val (conversationId, channelId) = third as List<*>
            muteChannel(first as Channel, second as DatabaseReference, conversationId as String, channelId as String)
        }
    }

    /**
     * Mutes a channel for the signed-in user: their relationship with it, under the sorted pair
     * id in userRelationships, is marked muted, and the screen says so; a failed write is told too.
     */
    private suspend fun muteChannel(channel: Channel, relationships: DatabaseReference, conversationId: String, channelId: String) {
        val muted = runCatching {
            relationships.child(conversationId).updateChildren(mapOf("muted" to true, "mutedBy" to channel.loginData.id, "channelID" to channelId)).await()
        }
        if (muted.isSuccess) {
            withContext(Dispatchers.Main, ChannelDialogContinuation(channel, null, 2) as suspend CoroutineScope.() -> Any?)
        } else {
            withContext(Dispatchers.Main) { android.widget.Toast.makeText(channel, "Failed to mute the channel.", android.widget.Toast.LENGTH_SHORT).show() }
        }
    }

    private suspend fun markAsRead(conversationId: String, receiver: NotificationReceiver, pendingResult: BroadcastReceiver.PendingResult?) {
        try {
            val update = mapOf<String, Any?>("conversationID" to conversationId, "status" to "Read")
            // Each store is written on its own, so a Firestore failure does not stop the SQL write.
            receiver.firestoreRepository.syncConversation(conversationId, update)
            receiver.sqlRepository.syncConversation(update)
        } finally {
            pendingResult?.finish()
        }
    }

    /**
     * While the job runs (LiveStreamStarter starts it, stopLiveSession cancels it), the camera
     * preview's frame is sent once a second: scaled to fit 640x360 for a "long" stream or 360x640
     * for a "short" one, uploaded to Storage as live_streams/<id>/frame_<n>.jpg (n counts up in
     * lastBufferedPosition, so each frame has its own download URL) and written as the entry's
     * thumbnail, which the viewers' LiveStreamListener shows. The previous frame is deleted.
     */
    private suspend fun publishLiveFrames(videos: Videos, liveRef: DatabaseReference, category: String) {
        val streamId = liveRef.key ?: return
        val frames = FirebaseStorage.getInstance().reference.child("live_streams").child(streamId)
        val frameFile = File(videos.cacheDir, "live_frame_$streamId.jpg")
        var previous: StorageReference? = null
        while (currentCoroutineContext().isActive) {
            val frame = withContext(Dispatchers.Main) {
                videos.liveStudioTextureView?.takeIf { it.isAvailable }?.bitmap
            }
            if (frame != null) {
                try {
                    val boxWidth = if (category == "long") 640 else 360
                    val boxHeight = if (category == "long") 360 else 640
                    val scale = minOf(boxWidth.toFloat() / frame.width, boxHeight.toFloat() / frame.height, 1f)
                    val scaled = Bitmap.createScaledBitmap(frame, maxOf(1, (frame.width * scale).toInt()), maxOf(1, (frame.height * scale).toInt()), true)
                    frameFile.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, 70, it) }
                    val frameRef = frames.child("frame_" + videos.lastBufferedPosition++ + ".jpg")
                    frameRef.putFile(Uri.fromFile(frameFile)).await()
                    val url = frameRef.downloadUrl.await().toString()
                    // On the thread the stop cancels this job on, so a frame in flight at the stop is not written.
                    withContext(Dispatchers.Main) { if (isActive) liveRef.child("thumbnail").setValue(url) }
                    previous?.delete()
                    previous = frameRef
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Exception) {
                }
            }
            delay(1000)
        }
    }
}
