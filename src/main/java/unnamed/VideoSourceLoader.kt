/*
 * Loads subtitle text for the Videos screen, parses it as SRT, then runs a task on the main
 * thread, while any exception leads to a different main-thread task instead. The url field is
 * reused: it starts as a location and is replaced by the loaded text before parsing. Remote URLs
 * are fetched over HTTP, with a stream read as fallback, and the result is cached to cacheFile.
 * Local paths read the file, then the cache.
 */
package unnamed

import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.connection.RealCall
import java.io.File
import java.net.URL
import java.nio.charset.StandardCharsets

class VideoSourceLoader(
    private var url: String,
    private val cacheFile: File?,
    private val videos: Videos,
    private val scope: () -> Unit
) {
    suspend fun load() = try {
        // A value already containing "-->" is taken to be SRT text and is parsed without loading
        // anything.
        if (!url.contains("-->")) {
            url = if (url.startsWith("http", ignoreCase = true)) {
                try {
                    val request = Request.Builder().url(url).build()
                    var resultString = RealCall(OkHttpClient(), request, false).execute().use { response ->
                        if (response.isSuccessful) response.body?.string() ?: "" else ""
                    }
                    // An unsuccessful response or empty body yields "", which triggers a second
                    // read through URL.openStream.
                    if (resultString.isBlank()) {
                        resultString = URL(url).openStream().use {
                            String(it.readBytes(), StandardCharsets.UTF_8)
                        }
                    }
                    if (resultString.isNotBlank() && cacheFile != null) {
                        // A failed cache write does not fail the load
                        try {
                            cacheFile.writeText(resultString, StandardCharsets.UTF_8)
                        } catch (e: Exception) {
                        }
                    }
                    resultString
                } catch (e: Exception) {
                    // On a network failure the cached copy is used if it exists, and otherwise the
                    // exception reaches the outer catch.
                    if (cacheFile?.exists() == true) cacheFile.readText(StandardCharsets.UTF_8) else throw e
                }
            } else {
                // With neither the local file nor the cache present, an empty string is parsed.
                when {
                    File(url).exists() -> File(url).readText(StandardCharsets.UTF_8)
                    cacheFile != null && cacheFile.exists() -> cacheFile.readText(StandardCharsets.UTF_8)
                    else -> ""
                }
            }
        }
        videos.subtitleCues = Videos.parseSrt(url)
        withContext(Dispatchers.Main, TaggedSuspendTask(videos, scope, 17) as suspend CoroutineScope.() -> Any?)
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { VideosUiTask(videos, 2).run() }
    }
}
