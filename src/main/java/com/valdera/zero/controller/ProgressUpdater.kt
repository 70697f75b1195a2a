package com.valdera.zero.controller

/**
 * The audio row's progress loop: while the row's player plays, the seek bar follows its position,
 * and the loop posts itself again on the audio card. The adapter removes it from the card to stop.
 */
class ProgressUpdater(
    private val holder: FeedsAdapter.PostViewHolder,
) : Runnable {

    override fun run() {
        val player = holder.audioPlayer ?: return
        try {
            if (player.isPlaying) {
                holder.seekBar.progress = player.currentPosition
                holder.audioCard.postDelayed(this, 500)
            }
        } catch (e: IllegalStateException) {
            // The player was released while the loop was queued.
        }
    }
}
