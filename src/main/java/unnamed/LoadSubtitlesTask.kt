package unnamed

import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Reads a video's subtitles: the cached "<videoId>.srt" when it exists, else the subtitles
 * themselves (SRT text, or an http URL to fetch, which is then cached), and shows the cues.
 */
class LoadSubtitlesTask(
    private val subtitles: String,
    private val localFile: File?,
    private val videos: Videos,
    private val onLoaded: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val text: String = try {
            when {
                localFile != null && localFile.exists() -> localFile.readText()
                subtitles.startsWith("http", ignoreCase = true) -> {
                    val body = OkHttpClient().newCall(Request.Builder().url(subtitles).build()).execute().use { it.body?.string() ?: "" }
                    if (localFile != null && body.isNotBlank()) localFile.writeText(body)
                    body
                }
                else -> subtitles
            }
        } catch (_: Exception) {
            ""
        }
        val cues = Videos.parseSrt(text)
        withContext(Dispatchers.Main) {
            videos.subtitleCues = cues
            onLoaded()
        }
    }
}
