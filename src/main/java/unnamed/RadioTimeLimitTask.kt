/*
 * Counts down the remaining radio time once per second while live radio or the studio is active,
 * writing mm:ss into the timer view. Hosts also refresh a database heartbeat, and when time runs
 * out a toast is shown before the task stops the broadcast or studio playback and returns.
 */
package unnamed

import android.widget.Toast
import com.google.firebase.database.FirebaseDatabase
import com.valdera.zero.view.Music
import kotlinx.coroutines.delay
import java.util.Locale

suspend fun radioTimeLimitTask(music: Music, startTime: Long, isHost: Boolean) {
    var tick = 0
    while (music.isLiveRadioActive || music.isRadioStudioActive) {
        val now = System.currentTimeMillis()
        var elapsed = now - startTime
        if (elapsed < 0L) {
            elapsed = 0L
        }
        var remaining = music.liveTimeoutMs - elapsed
        if (remaining < 0L) {
            remaining = 0L
        }
        // E.g. 125,500 ms left gives 125 s, shown as 02:05; under a second left shows 00:00 yet
        // still waits one more tick.
        val totalSeconds = remaining / 1000L
        val minutes = totalSeconds / 60L
        val seconds = totalSeconds % 60L
        music.timerView?.text = String.format(Locale.US, "\u23f1 %02d:%02d", minutes, seconds)
        // The host refreshes the live radio heartbeat every fourth tick
        if (isHost && music.isLiveRadioActive && tick % 4 == 0) {
            val liveRadioId = music.liveRadioId
            if (liveRadioId != null) {
                FirebaseDatabase.getInstance().reference.child("live_radios").child(liveRadioId)
                    .child("lastHeartbeatAt").setValue(now)
            }
        }
        tick++
        if (remaining > 0L) {
            delay(1000L)
            continue
        }
        Toast.makeText(music, "⏰ 1-Hour Radio broadcast limit reached!", 1).show()
        // A listener whose only active mode is live radio gets just the toast before the task
        // returns.
        if (isHost && music.isLiveRadioActive) {
            music.stopRadioBroadcast()
        } else if (music.isRadioStudioActive) {
            music.stopAllPlayback()
        }
        return
    }
}
