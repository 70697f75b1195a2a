/*
 * Either loads device videos into the video lists or, after a wait, hides the subtitle controls,
 * depending on the variant byte. Loading queries MediaStore newest-added first and keeps rows
 * whose path contains "Download". Each kept row gets a cached or freshly extracted thumbnail and a
 * long or short category. These clips are placed ahead of the existing clips that still exist on
 * disk, and both lists go to VideoListsUpdate on the main dispatcher.
 */
package unnamed

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import android.provider.MediaStore
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.view.Videos
import java.io.File
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DeviceVideoLoader(private val variant: Byte, private val videos: Videos) {
    suspend fun run() {
        // Variant 0 loads. Variant 1 hides after 5 s in every case. Variant 2 hides after 5 s only
        // when the engine reports playing, so a null service or engine counts as not playing. Any
        // other value waits 20 s and hides unless the play/pause button's tag is "pause".
        when (variant.toInt()) {
            0 -> loadDeviceVideos()
            1 -> {
                delay(5000.milliseconds)
                videos.hideSubtitlesControls()
            }
            2 -> {
                delay(5000.milliseconds)
                if (videos.videoService?.videoEngine?.isPlaying() == true) {
                    videos.hideSubtitlesControls()
                }
            }
            else -> {
                delay(20000.milliseconds)
                if (videos.longVideoPlayPauseButton.tag != "pause") {
                    videos.hideSubtitlesControls()
                }
            }
        }
    }

    private suspend fun loadDeviceVideos() {
        val deviceClips = mutableListOf<FirebaseVideoClip>()
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT
        )
        val sortOrder = "${MediaStore.Video.Media.DATE_ADDED} DESC"

        // A failed query yields null, so no device clips are added but the existing available
        // clips are still passed on.
        val query = try {
            @Suppress("DEPRECATION")
            videos.contentResolver.query(collection, projection, null, null, sortOrder)
        } catch (_: Exception) { null }

        // Failures while reading the cursor keep the clips collected so far.
        try {
            query?.use { cursor ->
                val idCol = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val nameCol = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
                val pathCol = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                val widthCol = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH)
                val heightCol = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT)

                while (cursor.moveToNext()) {
                    val vId = cursor.getLong(idCol)
                    // A null path becomes empty, which fails the Download check below and drops
                    // the row.
                    val path = cursor.getString(pathCol) ?: ""
                    val width = cursor.getInt(widthCol)
                    val height = cursor.getInt(heightCol)
                    // Case-insensitive match anywhere in the path, so
                    // /storage/emulated/0/Download/a.mp4 and /x/MyDownloads/b.mp4 both pass.
                    if (!path.contains("Download", ignoreCase = true)) continue
                    val fileUri = path
                    val thumbUrl = resolveThumbnail(vId, path)
                    // Only taller-than-wide counts as short: 1080 wide by 1920 high is short,
                    // while square video or dimensions read as 0 are long.
                    val cat = if (height > width) "short" else "long"

                    deviceClips.add(FirebaseVideoClip(
                        "local_device_$vId",
                        fileUri,
                        thumbUrl,
                        "",
                        cursor.getString(nameCol) ?: "Unknown Video",
                        "Device Downloads Folder",
                        "Local Storage",
                        "local_device",
                        cat,
                        false,
                        true
                    ))
                }
            }
        } catch (_: Exception) {
        }

        val availLong = keepAvailable(videos.longVideos)
        val availShort = keepAvailable(videos.shortVideos)

        // Device clips come first in MediaStore's newest-added order, followed by the existing
        // clips in their own order.
        val combinedL = deviceClips.filter { it.category == "long" } + availLong
        val combinedS = deviceClips.filter { it.category == "short" } + availShort

        withContext(Dispatchers.Main) { VideoListsUpdate(videos, combinedL, combinedS).run() }
    }

    /**
     * Returns the cached JPEG path, or the video path itself once extraction has failed, so
     * callers always get a non-empty string when path is non-empty.
     */
    private fun resolveThumbnail(id: Long, path: String): String {
        val thumbFile = File(videos.cacheDir, "thumb_local_$id.jpg")
        // A ".none" marker records that no frame could be taken from this video.
        val noThumbFile = File(videos.cacheDir, "thumb_local_$id.none")
        // A zero-length file is not accepted, so extraction runs again.
        if (thumbFile.exists() && thumbFile.length() > 0) return thumbFile.absolutePath
        if (noThumbFile.exists()) return path
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            // Times are in microseconds: the sync frame nearest 1 s, falling back to the start
            // when none is returned there.
            val bitmap = retriever.getFrameAtTime(1_000_000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                ?: retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            if (bitmap != null) {
                thumbFile.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                thumbFile.absolutePath
            } else {
                // The marker makes later calls return the path at once instead of running the
                // retriever again.
                try { noThumbFile.createNewFile() } catch (_: Exception) { }
                path
            }
        } catch (_: Exception) {
            try { noThumbFile.createNewFile() } catch (_: Exception) { }
            path
        } finally {
            try { retriever.release() } catch (_: Exception) { }
        }
    }

    private fun keepAvailable(videoList: List<FirebaseVideoClip>): List<FirebaseVideoClip> {
        // A clip needs the downloaded flag or an absolute path, and then an existing file; an
        // https URL not marked downloaded is dropped without touching the file system.
        return videoList.filter { video ->
            (video.isDownloaded || video.videoMP4URL.startsWith("/")) &&
                File(video.videoMP4URL).exists()
        }
    }
}
