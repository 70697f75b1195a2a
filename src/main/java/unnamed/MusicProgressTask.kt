/*
 * Runs an endless coroutine loop that refreshes each song player's progress bar and time labels
 * every 250 ms. Each pass takes one of three branches per player. A player with no song shows an
 * empty bar. A live, prepared player has its duration and position read and cached with a
 * timestamp. Under synced playback, a player without a live backend has its position extrapolated
 * from that cache. Every eighth pass asks the Music object to refresh its playback state. The loop
 * ends once playback is neither active nor synced and the player panel is gone or hidden.
 */
package unnamed

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.valdera.zero.model.FirebaseMusicSong
import com.valdera.zero.view.Music
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ScrollToIndexTask(
/*
    private val controller: ListController,
*/
    private val index: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
/*
        ListScrolling.scrollToIndex(controller.listHolder.listState, index)
*/
        throw UnsupportedOperationException() // another version's branch: ListController and ListScrolling have no file (no library class matches); nothing constructs ScrollToIndexTask
    }
}

class MusicProgressTask(
    private val music: Music
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var tick = 0
        while (true) {
            // Visibility 0 is View.VISIBLE. While either playback flag is set, the loop continues
            // even if the panel is hidden.
            if (!music.isPlaybackActive && !music.isSyncedPlayback) {
                val view: View? = music.playerPanel
                if (view == null || view.getVisibility() != 0) {
                    return
                }
            }
            // One timestamp is taken per pass, so every player updated in this pass shares the
            // same lastUpdateTime.
            val currentTimeMillis = System.currentTimeMillis()
            for (player in music.songPlayers) {
                val song: FirebaseMusicSong? = player.song
                // A player without a song is reset to an empty bar and 00:00 labels, except while
                // the user is seeking.
                if (song == null) {
                    if (!player.isSeeking) {
                        val maxBar: ProgressBar? = player.progressBar
                        if (maxBar != null) {
                            maxBar.setMax(100)
                        }
                        val valueBar: ProgressBar? = player.progressBar
                        if (valueBar != null) {
                            valueBar.setProgress(0)
                        }
                        val positionView: TextView? = player.positionText
                        if (positionView != null) {
                            positionView.setText("00:00")
                        }
                        val durationView: TextView? = player.durationText
                        if (durationView != null) {
                            durationView.setText("00:00")
                        }
                    }
                } else if (player.isPrepared && !player.isReleased && player.player != null) {
                    // The cache is written even while seeking, so the synced branch below can
                    // extrapolate from the latest real reading.
                    val duration = player.duration()
                    val position = player.position()
                    player.lastDuration = duration
                    player.lastPosition = position
                    player.lastUpdateTime = currentTimeMillis
                    if (!player.isSeeking) {
                        val maxBar: ProgressBar? = player.progressBar
                        if (maxBar != null) {
                            // A duration of zero or less falls back to a max of 100 with progress
                            // 0, so the bar shows empty instead of an unknown length.
                            maxBar.setMax(if (duration > 0) duration else 100)
                        }
                        val valueBar: ProgressBar? = player.progressBar
                        if (valueBar != null) {
                            // The position is clamped to the duration. For example, position 5200
                            // with duration 5000 shows 5000, and position -30 shows 0.
                            valueBar.setProgress(if (duration > 0) position.coerceIn(0, duration) else 0)
                        }
                        val positionView: TextView? = player.positionText
                        if (positionView != null) {
                            positionView.setText(Music.formatTime(position))
                        }
                        val durationView: TextView? = player.durationText
                        if (durationView != null) {
                            durationView.setText(Music.formatTime(duration))
                        }
                    }
                } else if (music.isSyncedPlayback && player.lastDuration > 0 && !player.isSeeking) {
                    // Extrapolate the position from the last known state and the playback speed.
                    var elapsed = 0
                    // Time is added only while playing and after at least one live reading. It is
                    // scaled by playback speed, so speed 1.5 over a 1000 ms gap adds 1500 ms. A
                    // negative result is clamped to 0.
                    if (player.isPlaying && player.lastUpdateTime > 0) {
                        elapsed = (player.playbackSpeed() * (currentTimeMillis - player.lastUpdateTime)).toInt()
                        if (elapsed < 0) {
                            elapsed = 0
                        }
                    }
                    val duration = player.lastDuration
                    val lastPosition = player.lastPosition
                    // The estimate wraps around the duration. For example, last position 9000 plus
                    // 2000 elapsed with duration 10000 gives 1000.
                    val estimated = if (duration > 0) {
                        (lastPosition + elapsed) % duration
                    } else {
                        lastPosition + elapsed
                    }
                    val maxBar: ProgressBar? = player.progressBar
                    if (maxBar != null) {
                        maxBar.setMax(duration)
                    }
                    val valueBar: ProgressBar? = player.progressBar
                    if (valueBar != null) {
                        valueBar.setProgress(estimated.coerceIn(0, player.lastDuration))
                    }
                    val positionView: TextView? = player.positionText
                    if (positionView != null) {
                        positionView.setText(Music.formatTime(estimated))
                    }
                    val durationView: TextView? = player.durationText
                    if (durationView != null) {
                        durationView.setText(Music.formatTime(player.lastDuration))
                    }
                }
            }
            // With 250 ms delays, every eighth pass means a state refresh roughly every two
            // seconds while playback is active.
            tick++
            if (music.isPlaybackActive && tick % 8 == 0) {
                music.refreshPlaybackState()
            }
            // delay suspends cancellably, so cancelling the coroutine is what stops this loop
            // while playback stays active.
            delay(250)
        }
    }
}
