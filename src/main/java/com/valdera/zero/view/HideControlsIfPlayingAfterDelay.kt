/*
 * After five seconds, hides the video controls only if long-video playback is still running.
 */
package com.valdera.zero.view

import kotlinx.coroutines.delay

internal suspend fun Video.hideControlsIfPlayingAfterDelay() {
    delay(5000)
    if (longVideosPlayer.isPlaying()) {
        hideVideoControls()
    }
}
