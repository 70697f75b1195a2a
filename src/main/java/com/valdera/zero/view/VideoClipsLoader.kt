/*
 * Reads all clips from the local VideoDatabase and drops those without a video MP4 URL. It returns
 * the rest split as (short, long).
 */
package com.valdera.zero.view

import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.utils.VideoDatabase

class VideoClipsLoader(private val video: Video) {

    suspend fun load(): Pair<List<FirebaseVideoClip>, List<FirebaseVideoClip>> {
        val videoDao = VideoDatabase.getDatabase(video).videoDao()

        val fetchedClips = videoDao.getAllVideos()

        val shortVideos = mutableListOf<FirebaseVideoClip>()
        val longVideos = mutableListOf<FirebaseVideoClip>()

        fetchedClips.forEach { clip ->

            if (!clip.videoMP4URL.isNullOrBlank()) {

                // Case and outer spaces are ignored, so " Short " counts as short, and every other
                // category, even a blank one, is long.
                if (clip.category.lowercase().trim() == "short") {
                    shortVideos.add(clip)
                } else {
                    longVideos.add(clip)
                }
            }

        }

        return Pair(shortVideos, longVideos)
    }
}
