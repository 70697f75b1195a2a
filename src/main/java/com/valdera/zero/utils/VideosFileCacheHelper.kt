/*
 * Keeps remote files in the app cache directory under a name the caller chooses, and returns a
 * value that can be used in place of the URL.
 */
package com.valdera.zero.utils

import android.content.Context
import com.valdera.zero.model.FirebaseVideoClip
import java.io.File
import java.io.FileOutputStream
import java.net.URL

object VideosFileCacheHelper {

    fun cacheFile(context: Context, fileUrl: String, fileName: String): String {
        val file = File(context.cacheDir, fileName)
        // An existing file is reused without any check; for example, if "abc.mp4" is already
        // present, its path is returned with no download.
        if (!file.exists()) {
            try {
                val url = URL(fileUrl)
                url.openStream().use { input ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The partial file is deleted so that the next call tries again, and the caller
                // gets the original URL back to use instead.
                file.delete()
                return fileUrl
            }
        }
        return file.absolutePath
    }

    fun loadCachedVideoOrDownload(context: Context, clip: FirebaseVideoClip): FirebaseVideoClip {
        val videoFileName = "${clip.id}.mp4"
        val videoPath = cacheFile(context, clip.videoMP4URL, videoFileName)

        // Returns a copy of the clip with videoMP4URL replaced by the cached path; the clip passed
        // in is not changed.
        return clip.copy(videoMP4URL = videoPath)
    }
}
