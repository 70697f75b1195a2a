/*
 * Plays FirebaseVideoClip items on a Surface; the optional onPrepared callback is passed to play.
 */
package com.valdera.zero.utils

import android.view.Surface
import com.valdera.zero.model.FirebaseVideoClip

interface VideoPlayer {
    fun attachSurface(surface: Surface)
    fun play(video: FirebaseVideoClip,onPrepared: (() -> Unit)? = null)
    fun stop()
    fun isPlaying(): Boolean
}
