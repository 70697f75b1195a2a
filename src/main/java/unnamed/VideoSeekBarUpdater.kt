/*
 * Keeps a video screen's seek slider and time labels in step with playback. It polls the
 * activity's video service in a loop until the scope is no longer active or the activity is not
 * visible. Kind 0 drives the long-video slider and timers every 200 milliseconds and also updates
 * subtitles. Any other kind drives the regular slider and timers every 500 milliseconds and skips
 * views that are null. The scope is saved in a field before each delay, because the resumed call
 * reads it from there to re-enter the loop.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")
package unnamed

import android.widget.TextView
import com.google.android.material.slider.Slider
import com.valdera.zero.utils.VideoService
import com.valdera.zero.view.Videos
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * kind picks the view set and the polling interval. create keeps 0 and turns every other value
 * into 1.
 */
class VideoSeekBarUpdater(
    @JvmField val videos: Videos,
    completion: Continuation<*>,
    @JvmField val kind: Byte
) : SuspendLambda(2, completion as Continuation<Any?>), Function2<Any?, Any?, Any?> {

    /**
     * Set before each delay, and the resumed call re-enters the loop whichever value it holds.
     */
    @JvmField var label: Boolean = false
    /**
     * The scope passed to invoke. create copies it into the new task, and the loop needs it to be
     * non-null to check isActive.
     */
    @JvmField var scope: Any? = null

    /**
     * Builds a fresh task bound to the same activity, with value as its scope.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val kind = this.kind
        val videos = this.videos
        when (kind.toInt()) {
            0 -> {
                val task = VideoSeekBarUpdater(videos, completion, 0.toByte())
                task.scope = value
                return task
            }
            else -> {
                val task = VideoSeekBarUpdater(videos, completion, 1.toByte())
                task.scope = value
                return task
            }
        }
    }

    /**
     * Starts a copy made by create with a Unit result. The copy runs until its first delay
     * suspends or the loop exits.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val unit = Unit
        val scope = p1 as CoroutineScope?
        val completion = p2 as Continuation<Any?>
        return when (kind.toInt()) {
            0 -> (create(scope, completion) as VideoSeekBarUpdater).invokeSuspend(Result.success(unit))
            else -> (create(scope, completion) as VideoSeekBarUpdater).invokeSuspend(Result.success(unit))
        }
    }

    /**
     * The service is read again before every engine call. If it becomes null between checks, the
     * position or duration falls back to 0.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val kind = this.kind
        when (kind.toInt()) {
            0 -> {
                val scope = this.scope as CoroutineScope?
                val suspended: Any = COROUTINE_SUSPENDED
                val resumed = label
                // The loop runs on both first entry and resumption. A failed delay result, such as
                // cancellation, is rethrown here and ends the task.
                if (!resumed || resumed) {
                    result.throwOnFailure()
                    while (scope!!.isActive) {
                        // The loop stops as soon as the activity reports that it is not visible;
                        // restarting needs a new invoke.
                        if (!Videos.isActivityVisible) {
                            break
                        }
                        val service: VideoService? = videos.videoService
                        // Views update only while the engine is prepared and playing; otherwise
                        // the loop just waits.
                        if (service != null && service.getVideoEngine().isPrepared) {
                            val playingService: VideoService? = videos.videoService
                            if (playingService != null && playingService.getVideoEngine().isPlaying()) {
                                val positionService: VideoService? = videos.videoService
                                val position: Int
                                if (positionService != null) {
                                    position = positionService.getVideoEngine().currentPosition()
                                } else {
                                    position = 0
                                }
                                val durationService: VideoService? = videos.videoService
                                val duration: Int
                                if (durationService != null) {
                                    duration = durationService.getVideoEngine().duration()
                                } else {
                                    duration = 0
                                }
                                // A duration of 0 leaves the slider and timers untouched, but
                                // subtitles are still updated below.
                                if (duration > 0) {
                                    val slider: Slider = videos.longVideosSeekBar
                                    Videos.updateSlider(slider, position, duration)
                                    val endTimer: TextView = videos.longVideosEndTimer
                                    endTimer.text = Videos.formatTime(duration)
                                    // The start timer shows the time left, clamped at zero.
                                    // Duration 90000 with position 30000 shows 60000, and a
                                    // position past the end shows 0.
                                    var remaining = duration - position
                                    if (remaining < 0) {
                                        remaining = 0
                                    }
                                    val startTimer: TextView = videos.longVideosStartTimer
                                    startTimer.text = Videos.formatTime(remaining)
                                }
                                // Subtitles follow the raw position, widened to Long.
                                videos.updateSubtitleText(position.toLong())
                            }
                        }
                        // This 200 ms pause sets the refresh rate for the long-video views.
                        val interval = 200.toDuration(DurationUnit.MILLISECONDS)
                        this.scope = scope
                        label = true
                        if (suspend { delay(interval) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    }
                    return Unit
                }
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            else -> {
                // Same loop for the regular video views, which may be null; subtitles are not
                // updated here.
                val scope = this.scope as CoroutineScope?
                val suspended: Any = COROUTINE_SUSPENDED
                val resumed = label
                if (!resumed || resumed) {
                    result.throwOnFailure()
                    while (scope!!.isActive) {
                        if (!Videos.isActivityVisible) {
                            break
                        }
                        val service: VideoService? = videos.videoService
                        if (service != null && service.getVideoEngine().isPrepared) {
                            val playingService: VideoService? = videos.videoService
                            if (playingService != null && playingService.getVideoEngine().isPlaying()) {
                                val positionService: VideoService? = videos.videoService
                                val position: Int
                                if (positionService != null) {
                                    position = positionService.getVideoEngine().currentPosition()
                                } else {
                                    position = 0
                                }
                                val durationService: VideoService? = videos.videoService
                                val duration: Int
                                if (durationService != null) {
                                    duration = durationService.getVideoEngine().duration()
                                } else {
                                    duration = 0
                                }
                                if (duration > 0) {
                                    // Without a slider, neither timer is updated, even when the
                                    // timers exist.
                                    val slider: Slider? = videos.videoSeekBar
                                    if (slider != null) {
                                        Videos.updateSlider(slider, position, duration)
                                        val endTimer: TextView? = videos.videoEndTimer
                                        if (endTimer != null) {
                                            endTimer.text = Videos.formatTime(duration)
                                        }
                                        var remaining = duration - position
                                        if (remaining < 0) {
                                            remaining = 0
                                        }
                                        val startTimer: TextView? = videos.videoStartTimer
                                        if (startTimer != null) {
                                            startTimer.text = Videos.formatTime(remaining)
                                        }
                                    }
                                }
                            }
                        }
                        // Polls every 500 ms, less often than kind 0.
                        val interval = 500.toDuration(DurationUnit.MILLISECONDS)
                        this.scope = scope
                        label = true
                        if (suspend { delay(interval) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    }
                    return Unit
                }
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }
}
