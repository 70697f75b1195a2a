/*
 * Waits five seconds, then hides the video controls whatever the player is doing.
 */
package com.valdera.zero.view

import kotlinx.coroutines.delay

internal suspend fun Video.hideVideoControlsAfterDelay() {
    delay(5000)
    hideVideoControls()
}
