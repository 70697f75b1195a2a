/*
 * Downloads a URL once into the app's cached_media folder, naming the file from the publication ID
 * and extension, and returns the local path. If anything fails, it falls back to the original URL.
 */
package com.valdera.zero.utils

import android.content.Context
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MediaCacheManager {
    suspend fun cacheMedia(context: Context, url: String, publicationID: String, extension: String): String {
        return withContext(Dispatchers.IO) {
            try {
                val dir = File(context.filesDir, "cached_media")
                if (!dir.exists()) dir.mkdirs()
                val file = File(dir, "$publicationID.$extension")
                // The download is written to a .part file and then renamed, so an interrupted
                // download is never taken for a cached file.
                if (!file.exists()) {
                    val partFile = File(dir, "$publicationID.$extension.part")
                    val connection = URL(url).openStream()
                    connection.use { input -> partFile.outputStream().use { output -> input.copyTo(output) } }
                    if (!partFile.renameTo(file)) {
                        partFile.delete()
                        return@withContext url
                    }
                }
                file.absolutePath
            } catch (e: Exception) {
                url
            }
        }
    }
}
