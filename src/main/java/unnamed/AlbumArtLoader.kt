/*
 * Loads a song's album art through the music service as a suspending block, stores it on the
 * service, then switches to the main dispatcher to run an AlbumArtUpdate tagged with a mode byte.
 * Modes 0 and 1 always reload the art, while any other mode reuses art that is already set.
 */
package unnamed

import com.valdera.zero.model.FirebaseMusicSong
import com.valdera.zero.utils.MusicService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlbumArtLoader(
    private val service: MusicService,
    private val song: FirebaseMusicSong,
    private val mode: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val serviceInstance = service
        when (mode) {
            0.toByte() -> {
                // Load art, then refresh on the main thread.
                service.setAlbumArt(serviceInstance.loadImage(song.albumArtUrl))
                withContext(Dispatchers.Main, AlbumArtUpdate(service, null, 0.toByte()))
            }

            1.toByte() -> {
                service.setAlbumArt(serviceInstance.loadImage(song.albumArtUrl))
                withContext(Dispatchers.Main, AlbumArtUpdate(service, null, 1.toByte()))
            }

            else -> {
                // Cached art is kept; only load when none is set.
                if (service.getAlbumArt() == null) {
                    service.setAlbumArt(serviceInstance.loadImage(song.albumArtUrl))
                }
                // Every mode other than 0 or 1 reaches the update as 3, so mode 2 and mode 5
                // behave the same.
                withContext(Dispatchers.Main, AlbumArtUpdate(service, null, 3.toByte()))
            }
        }
    }
}
