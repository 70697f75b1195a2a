/*
 * Downloads an SRT file, parses it into the video's subtitles and then runs onLoaded on the main
 * thread; if any step fails, it clears the subtitle text instead.
 */
package com.valdera.zero.view

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Video.loadSubtitlesFromUrl(subtitlesUrl: String, onLoaded: () -> Unit) {
    try {
        val url = URL(subtitlesUrl)
        val srtText = url.readText()
        longVideoSubtitles = parseSrt(srtText)

        withContext(Dispatchers.Main) {
            onLoaded()
        }

    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            longVideosSubtitlesText.text = ""
        }
    }
}
