/*
 * Waits one second, suspending rather than blocking, then shows the Video screen's controls.
 */
package com.valdera.zero.view

import kotlinx.coroutines.delay

class VideoControlsDelay(private val video: Video) {

    suspend fun run() {
        delay(1000)
        video.showVideoControls()
    }
}
