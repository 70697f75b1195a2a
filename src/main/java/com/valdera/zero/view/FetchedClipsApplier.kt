package com.valdera.zero.view

import android.view.View
import com.valdera.zero.model.FirebaseVideoClip

class FetchedClipsApplier(
    private val fetchedClips: List<FirebaseVideoClip>,
    private val video: Video, // Reference to the hosting Activity
) {

    /**
     * Appends without clearing, so calling twice adds the clips twice.
     */
    fun update() {
        fetchedClips.forEach {

            // " SHORT " counts as short. Anything else is long.
            if (it.category.lowercase().trim() == "short") {
                video.shortVideosList.add(it)
            } else {
                video.longVideosList.add(it)
            }
        }

        // Notify adapters of the updated data and hide loading progress bar
        if (video.longVideosList.isNotEmpty() || video.shortVideosList.isNotEmpty()) {
            // If both lists are empty, nothing is notified and the progress bar stays visible.
            video.longVideoAdapter.notifyDataSetChanged()
            video.shortVideosAdapter.notifyDataSetChanged()
            video.longVideoLoadingProgressbar.visibility = View.GONE
        }
    }
}
