package unnamed

import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Reads a video's subtitles through VideoSourceLoader: SRT text as it is, an http URL fetched
 * (and cached in the "<videoId>.srt" file, which a failed fetch falls back to), or a local path;
 * then shows the cues.
 */
class LoadSubtitlesTask(
    private val subtitles: String,
    private val localFile: File?,
    private val videos: Videos,
    private val onLoaded: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        VideoSourceLoader(subtitles, localFile, videos, onLoaded).load()
    }
}
