/*
 * Starts playback of one clip when its TextureView surface becomes available and stops the player
 * when that surface is destroyed. The started flag links the two callbacks: the available callback
 * attaches a Surface built from the texture and calls play with onPrepared, and the destroyed
 * callback clears the flag so a new surface can start playback again.
 */
package com.valdera.zero.view

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.utils.VideoPlayer

/* -------------------------------------------------------------------------- */
/*  TextureView listener                                                      */
/* -------------------------------------------------------------------------- */

internal class PlayWithTextureViewListener(
    private val player: VideoPlayer,
    private val video: FirebaseVideoClip,
    private val onPrepared: () -> Unit,
    private val textureView: TextureView
) : TextureView.SurfaceTextureListener {

    private var started = false

    override fun onSurfaceTextureAvailable(st: SurfaceTexture, w: Int, h: Int) {
        if (started) return
        started = true
        val surf = Surface(st)
        player.attachSurface(surf)
        player.play(video, onPrepared)
        // The started flag makes this a one-shot start per surface, so later texture events never
        // restart playback until the surface is destroyed.
    }

    /**
     * Size changes keep the same surface attached, so playback continues untouched.
     */
    override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, width: Int, height: Int) = Unit

    override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
        started = false
        // Returning true lets the TextureView release the SurfaceTexture itself.
        player.stop(); return true
    }

    override fun onSurfaceTextureUpdated(st: SurfaceTexture) = Unit
}
