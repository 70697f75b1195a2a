package unnamed

import com.valdera.zero.model.FirebaseMusicSong
import com.valdera.zero.view.Music
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The song list's cache toggle for a cached song (MusicActionHandler kind 0): its folder under
 * files/cached_songs/ is deleted and it leaves the stored list.
 */
class SongRemoveTask(
    private val music: Music,
    private val song: FirebaseMusicSong,
    private val accessor: AppDataAccessor,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        File(music.filesDir, "cached_songs/${song.publicationID}").deleteRecursively()
        song.isDownloaded = false
        val cached = accessor.loadCachedSongs(music)
        cached.removeAll { (it as FirebaseMusicSong).publicationID == song.publicationID }
        accessor.saveSongs(cached)
        withContext(Dispatchers.Main, MusicCoroutine(music, null, 2) as suspend CoroutineScope.() -> Any?)
    }
}
