/*
 * Runs one of two music-model writes as the body of a coroutine: a kind of 0 logs a play of the
 * song with the view's login data and play context, and any other kind toggles the song as a
 * favourite for the logged-in user's id.
 */
package unnamed

import com.valdera.zero.model.FirebaseMusicSong
import com.valdera.zero.view.Music
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MusicSongCoroutine(
    private val music: Music,
    private val song: FirebaseMusicSong,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    /** The Java callers' form, with the unused completion argument of a coroutine block. */
    constructor(music: Music, song: FirebaseMusicSong, completion: Continuation<*>?, kind: Byte) : this(music, song, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 ->
                music.getMusicModel().logSongPlayDualWrite(
                    song,
                    music.loginData,
                    music.playContext,
                )
            else -> music.getMusicModel().toggleMusicFavoriteDualWrite(music.loginData.id, song)
        }
    }
}
