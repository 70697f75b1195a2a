package unnamed

import com.valdera.zero.model.FirebaseMusicSong
import com.valdera.zero.view.Music
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Runs on the main thread with the songs the server found for [query] (CoroutineTask4 kind 11):
 * the ones not listed yet join Music's list, then the list is shown again, filtered by the query
 * when there is one. [kind] is the caller's tag (1) and changes nothing.
 */
class MusicSearchBlock(
    private val music: Music,
    private val found: List<FirebaseMusicSong>,
    private val query: String,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (song in found) {
            if (music.songs.none { it.publicationID == song.publicationID }) {
                music.songs.add(song)
            }
        }
        if (query.isBlank()) {
            music.showSongs()
        } else {
            music.filterSongs(query.lowercase(Locale.ROOT))
        }
    }
}
