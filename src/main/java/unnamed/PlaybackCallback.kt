/*
 * Base class whose fields serve two setups. The no-argument constructor sets up playback use, with
 * a plain lock, a forwarder and an empty weak host reference. The three-argument constructor
 * stores a scroll spec, a fling callback, a density and a velocity tracker in those fields. The
 * isPending flag is set by runSuspending and consumed by handlePlaybackState.
 */
package unnamed

import android.os.Handler
import android.support.v4.media.session.PlaybackStateCompat
import kotlinx.coroutines.coroutineScope
import java.lang.ref.WeakReference

abstract class PlaybackCallback {
    var isPending: Boolean = false
    val lock: Any
    val callback: Any
    var hostRef: Any?
    var tracker: Any? = null

    constructor() {
        lock = Any()
        callback = CallbackForwarder(this)
        hostRef = WeakReference<Any>(null)
    }

    constructor(
        scrollLogic: AnimationSpec,
        onFling: Function2<*, *, *>,
        density: Density,
    ) {
        lock = scrollLogic
        callback = onFling
        hostRef = density
        tracker = VelocityTracker(7)
    }

    // Marks the callback as pending while the block runs; the flag stays set if the block throws.
    suspend fun runSuspending(block: Function2<*, *, *>) {
        isPending = true
        coroutineScope(BlockRunner(this, block, null, 7))
        isPending = false
    }

    open fun onPlay() {}
    open fun onPause() {}
    open fun onSkipToNext() {}
    open fun onSkipToPrevious() {}
    open fun onStop() {}
    open fun onSeekTo(pos: Long) {}

    // Resolves a pending play/pause toggle from the current playback state.
    fun handlePlaybackState(sessionHolder: MediaSessionHolder, handler: Handler) {
        // The flag is cleared first, so a second call does nothing until the flag is set again.
        // Queued handler messages with what 1 are removed.
        if (isPending) {
            isPending = false
            handler.removeMessages(1)
            val playbackState = sessionHolder.playbackState

            val actions = playbackState?.actions ?: 0L
            val isPlaying = playbackState != null && playbackState.state == PlaybackStateCompat.STATE_PLAYING
            val canPlay = (actions and (PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE)) != 0L
            val canPause = (actions and (PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY_PAUSE)) != 0L

            // If playing with pause allowed, onPause runs. If not playing with play allowed,
            // onPlay runs. If neither action matches, or the state is null so actions is 0,
            // nothing is called.
            if (isPlaying && canPause) {
                onPause()
                return
            }
            if (!isPlaying && canPlay) {
                onPlay()
            }
        }
    }

    companion object {
        fun dispatchAll(event: PointerEventData) {
            for (pointer in event.changes) {
                (pointer as PointerInput).consume()
            }
        }
    }
}
