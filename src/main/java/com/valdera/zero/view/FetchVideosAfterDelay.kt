package com.valdera.zero.view

import kotlinx.coroutines.delay

/**
 * The delay is cancellable, so cancelling this job within five seconds skips the fetch.
 */
private suspend fun Video.fetchVideosAfterDelay(newText: String) {
    delay(5000)
    // Get search query and trim it
    val query = newText.trim()
    fetchVideosByQuery(query)
}
