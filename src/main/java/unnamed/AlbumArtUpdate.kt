package unnamed

import com.valdera.zero.utils.MusicService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs on the main thread once AlbumArtLoader has set the service's album art: the notification
 * and the screen listening to the service are redrawn with it. [kind] is the loader's mode (0 next
 * song, 1 previous song, 3 current song); each redraws the same way.
 */
class AlbumArtUpdate(
    private val service: MusicService,
    completion: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        service.updateNotification()
        service.stateListener?.invoke()
    }
}
