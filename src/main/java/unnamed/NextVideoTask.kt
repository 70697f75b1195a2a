package unnamed

import android.graphics.Bitmap
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.utils.VideoService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the thumbnail of the clip VideoService just switched to (mode 0 after next, 1 after
 * previous) as the notification art, then refreshes the notification and the bound screen.
 */
class NextVideoTask(
    private val service: VideoService,
    private val clip: FirebaseVideoClip,
    private val mode: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // fetchBitmap is VideoService's own loader (suspending); a blank url gives null.
        val art = service.fetchBitmap(clip.thumbnailUrl) as Bitmap?
        // Only the art of the clip still playing is kept, so a late load for a clip skipped past
        // is dropped.
        if (service.videoEngine.currentClip != clip) return
        service.albumArt = art
        withContext(Dispatchers.Main) {
            service.updateNotification()
            service.playerCallback?.invoke()
        }
    }
}
