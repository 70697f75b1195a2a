package unnamed

import com.valdera.zero.model.FirebaseMusicSong
import com.valdera.zero.view.Music
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Main-thread part of MusicLoadCoroutine: kind 1 lists the saved and downloaded [songs] it found.
 * A song already listed under the same publication id keeps its place; the others are added at
 * the end, and the list and the player's playlist are redrawn.
 */
class MusicUpdateTask(
    private val music: Music,
    private val songs: List<Any?>,
    completion: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val listed = music.songs
        for (item in songs) {
            val song = item as FirebaseMusicSong
            if (listed.none { it.publicationID == song.publicationID }) {
                listed.add(song)
            }
        }
        music.songAdapter?.updateSongs(listed)
        music.musicService?.songPlayer?.setPlaylist(listed)
    }
}
