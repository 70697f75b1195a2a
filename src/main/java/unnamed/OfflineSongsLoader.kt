package unnamed

import com.valdera.zero.view.Music
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Started by the Music screen's online/offline button. Kind 1 (back to online mode) shows the
 * online songs again on the main thread (MusicCoroutine kind 5: cloud icon, list, playlist).
 */
class OfflineSongsLoader(
    private val music: Music,
    completion: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main, MusicCoroutine(music, null, 5) as suspend CoroutineScope.() -> Any?)
    }
}
