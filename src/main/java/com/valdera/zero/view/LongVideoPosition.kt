package com.valdera.zero.view

/**
 * Reads only the long-video player's position, not the short-video player's.
 */
private fun Video.getLongVideoPosition() = longVideosPlayer.currentPosition
