/*
 * Lets the user scrub a post's audio: a touch pauses the player and stops the holder's progress
 * updater, drags seek, and release restarts playback, seek bar updates and the adapter's play
 * handling.
 */
package com.valdera.zero.controller

import android.widget.SeekBar

class AudioSeekBarListener(
    private val holder: FeedsAdapter.PostViewHolder,
    private val adapter: FeedsAdapter,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags seek, so progress set by the updater does not feed back into the player.
        if (fromUser) {
            holder.audioPlayer?.seekTo(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        holder.audioPlayer?.pause()
        holder.audioCard.removeCallbacks(holder.progressUpdater)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        holder.audioPlayer?.start()
        adapter.startUpdatingSeekBar(holder)
        holder.audioPlayer?.let { adapter.onAudioPlay(it) }
    }
}
