/*
 * Reports the current playback position of the short-video player.
 */
package com.valdera.zero.view

private fun Video.getShortVideoPosition() = shortVideosPlayer.getCurrentPosition()
