package com.valdera.zero.view

/**
 * Reads only the long-video player's position, not the short-video player's.
 */
internal fun Video.getLongVideoPosition() = longVideosPlayer.getCurrentPosition()
