package com.valdera.zero.view

import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Handler
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession

/*
 * Stand-in for the device's media session service (system_server), which Robolectric lacks: there a
 * session's metadata reaches the controllers made from its token, and their transport controls reach
 * the session's callback. Robolectric keeps sessions and controllers apart; these shadows join them
 * within the process. (Robolectric shadows can only live with the tests, so this one is not in stubs/.)
 */

private val sessions = HashMap<MediaSession.Token, LinkedMediaSession>()
private val controllers = ArrayList<LinkedMediaController>()

@Implements(MediaSession::class)
class LinkedMediaSession : ShadowMediaSession() {
    @RealObject private lateinit var session: MediaSession
    var callback: MediaSession.Callback? = null
    var handler: Handler? = null
    var current: MediaMetadata? = null

    @Implementation
    fun setCallback(callback: MediaSession.Callback?, handler: Handler?) {
        this.callback = callback
        this.handler = handler
        sessions[session.sessionToken] = this
    }

    @Implementation
    fun setMetadata(metadata: MediaMetadata?) {
        current = metadata
        sessions[session.sessionToken] = this
        controllers.filter { it.token == session.sessionToken }.forEach {
            it.setMetadata(metadata)
            it.executeOnMetadataChanged(metadata)
        }
    }
}

@Implements(MediaController::class)
class LinkedMediaController : ShadowMediaController() {
    var token: MediaSession.Token? = null

    @Implementation
    override fun __constructor__(context: Context, token: MediaSession.Token) {
        super.__constructor__(context, token)
        this.token = token
        controllers.add(this)
        sessions[token]?.current?.let { setMetadata(it) }
    }
}

@Implements(MediaController.TransportControls::class)
class LinkedTransportControls {
    @RealObject private lateinit var controls: MediaController.TransportControls

    private fun send(action: (MediaSession.Callback) -> Unit) {
        val field = MediaController.TransportControls::class.java.getDeclaredField("this\$0").apply { isAccessible = true }
        val session = sessions[(field.get(controls) as MediaController).sessionToken] ?: return
        val callback = session.callback ?: return
        (session.handler ?: Handler(Looper.getMainLooper())).post { action(callback) }
    }

    @Implementation fun play() = send { it.onPlay() }
    @Implementation fun pause() = send { it.onPause() }
    @Implementation fun stop() = send { it.onStop() }
    @Implementation fun skipToNext() = send { it.onSkipToNext() }
    @Implementation fun skipToPrevious() = send { it.onSkipToPrevious() }
    @Implementation fun seekTo(position: Long) = send { it.onSeekTo(position) }
}
