/*
 * Pre-caches up to ten short and ten long clips into the view's cache directory, short ones first.
 * A clip that is already validly cached, or is newly downloaded over http, is marked downloaded
 * and pointed at the local file. Downloads land in a temp file that is kept only after a size
 * check, and each success then runs a step on the Main dispatcher.
 */
package unnamed

import android.util.Log
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.view.Videos
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.connection.RealCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref

class VideoPreCacheJob(
  val clipsHolder: Ref.ObjectRef<Any?>,
  val videosView: Videos,
) {

  suspend operator fun invoke() {
    val client = OkHttpClient()

    val longClips =
      (clipsHolder.element as Iterable<FirebaseVideoClip>).filter { it.category.lowercase().trim() == "long" }.take(10)

    val shortClips =
      (clipsHolder.element as Iterable<FirebaseVideoClip>).filter { it.category.lowercase().trim() == "short" }.take(10)

    val clipsLimited = shortClips + longClips
    val clipsIterator = clipsLimited.iterator()

    for (item in clipsIterator) {
      val cacheFile = File(videosView.cacheDir, "${item.id}.mp4")
      val tempFile = File(videosView.cacheDir, "${item.id}.mp4.tmp")
      // An entry in urlOverrides for the clip id replaces the clip's own URL.
      val videoUrl = videosView.urlOverrides[item.id] as String? ?: item.videoMP4URL

      if (videosView.isCacheValid(cacheFile, item.id)) {
        item.isDownloaded = true
        item.videoMP4URL = cacheFile.absolutePath
        continue
      }

      // Clips whose URL does not start with http are left unchanged.
      if (videoUrl.startsWith("http", ignoreCase = true)) {
        try {
          // Removes a leftover temp file, so the copy starts from an empty file.
          if (tempFile.exists()) {
            tempFile.delete()
          }

          val request = Request.Builder().url(videoUrl).build()
          val response = RealCall(client, request, false).execute()
          val success = response.isSuccessful
          val responseBody = response.body

          if (success) {
            val length = responseBody?.contentLength() ?: -1L
            responseBody?.byteStream()?.use { inputStream ->
              tempFile.outputStream().use { outputStream ->
                inputStream.copyTo(outputStream)
              }
            }

            // Keep the download only if it is big enough and matches the announced length
            val tempBytes = tempFile.length()
            // Example: with a Content-Length of 50000, a 50000-byte file is kept and a 48000-byte
            // one is dropped. An unknown length of -1 accepts any file over 10000 bytes.
            if (tempBytes > 10000 && (length <= 0 || tempBytes == length)) {
              tempFile.copyTo(cacheFile, true)
              tempFile.delete()
              videosView.saveCacheSize(item.id, cacheFile.length())
              item.isDownloaded = true
              item.videoMP4URL = cacheFile.absolutePath
              withContext(
                Dispatchers.Main,
                FlowCollectorStep(
                  item,
                  videosView,
                  null)
              )
            } else {
              tempFile.delete()
            }
          } else {
            // On success, the body is closed by its byte stream's use block instead.
            response.close()
          }
        } catch (e: Exception) {
          try {
            tempFile.delete()
          } catch (ignored: Exception) {
          }
          // Cancellation is rethrown after cleanup so the job stops. Other failures are only
          // logged, and the loop moves on to the next clip.
          if (e is CancellationException) throw e
          Log.e("VideosPreCache", "Failed to auto-cache ${item.id}", e)
        }
      }
    }
  }
}
