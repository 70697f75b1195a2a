/*
 * The URL comes from remoteVideoUrls when the clip's id is there, else from the clip's own MP4
 * URL. On the IO dispatcher, the response body is streamed into the cache file unless a verified
 * copy already exists. The length and the downloaded flag are recorded only after the file is
 * fully written.
 */
package unnamed

import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.utils.VideoDatabase
import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Caches a remote clip: its video goes to "<id>.mp4" in the cache folder, its verified length to
 * the preferences and the clip to the local video database.
 */
class VideoClipTask(private val videos: Videos, private val clip: FirebaseVideoClip, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = videos.remoteVideoUrls[clip.id] ?: clip.videoMP4URL
        // A URL not starting with "http", in any letter case, is not downloaded.
        if (!url.startsWith("http", ignoreCase = true)) return
        withContext(Dispatchers.IO) {
            val file = File(videos.cacheDir, clip.id + ".mp4")
            // This return leaves only the withContext block, which ends the task with nothing
            // written.
            if (videos.isVerifiedCache(file, clip.id)) return@withContext
            try {
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body ?: return@withContext
                    // A missing body or a failed status skips the length and database steps below.
                    if (!response.isSuccessful) return@withContext
                    file.outputStream().use { out -> body.byteStream().copyTo(out) }
                }
                videos.saveVerifiedLength(clip.id, file.length())
                VideoDatabase.getInstance(videos).videoDao().insertVideos(listOf(clip.copy(isDownloaded = true)))
            } catch (_: Exception) {
                // Any exception removes the partly written file, so none stays in the cache.
                file.delete()
            }
        }
    }
}
