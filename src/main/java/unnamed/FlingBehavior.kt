package unnamed

import android.os.Build
import android.view.ViewConfiguration
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull

class FlingBehavior(
    scrollLogic: AnimationSpec,
    viewConfigHolder: TypedHolder,
    onFling: CoroutineAction,
    density: Density,
) : PlaybackCallback(scrollLogic, onFling, density) {
    var flingJob: FlingJob? = null
    val viewConfigHolder: TypedHolder = viewConfigHolder
    /**
     * Int.MAX_VALUE is an unlimited capacity, so trySend fails only once the channel is closed.
     */
    val decay: Channel<OffsetSample> = Channel(Int.MAX_VALUE)

    /**
     * Scrolls by [delta] through the scope's scrolling logic and returns the consumed amount
     * along the scroll axis.
     */
    fun convertDelta(d: ScrollScope, delta: Float): Float {
        // lock holds the AnimationSpec given to the scrolling constructor.
        val f = lock as AnimationSpec
        val offset = f.toOffset(f.reverseIfNeeded(delta))
        val scopeLogic = d.scrollLogic
        return f.toFloat(f.singleAxisOffset(scopeLogic.dispatchScroll(scopeLogic.scrollScope, offset, 1)))
    }

    /**
     * Waits up to [timeoutMillis] for the next queued sample, merges it into [sampleRef] and
     * feeds it to the velocity trackers. Returns whether the new delta is not negligible.
     */
    suspend fun delayAndTrack(
        sampleRef: Holder,
        deltaRef: FloatRef,
        scrollLogic: AnimationSpec,
        animationStateRef: Holder,
        timeoutMillis: Long,
    ): Boolean {
        // A negative timeout returns false without waiting.
        if (timeoutMillis < 0) {
            return false
        }
        // A null result means no sample arrived in time, and the method returns false.
        val received = withTimeoutOrNull(timeoutMillis) {
            decay.receive()
        }
        return if (received != null) {
            val previous = sampleRef.value as OffsetSample
            // Delta and time come from the new sample, but isCarried is kept from the previous
            // one.
            sampleRef.value = OffsetSample(received.delta, received.timeMillis, previous.isCarried)
            deltaRef.value = scrollLogic.toReversedFloat(scrollLogic.singleAxisOffset(received.delta))
            // The animation state is reset for every received sample.
            animationStateRef.value = AnimationStates.create(30, 0.0f)
            val pair = tracker as VelocityTracker
            // The high 32 bits hold the x float bits and the low 32 bits hold y. For example, x =
            // 1.0f and y = 0f pack to 0x3F800000_00000000.
            val x = Float.fromBits((received.delta shr 32).toInt())
            val y = Float.fromBits((received.delta and 0xffffffffL).toInt())
            (pair.xTracker as Tracker).addDataPoint(x, received.timeMillis)
            (pair.yTracker as Tracker).addDataPoint(y, received.timeMillis)
            !(FloatChecks.isNegligible(deltaRef.value))
        } else {
            false
        }
    }

    /**
     * Drains all samples currently queued in [channel] and merges them into one,
     * or returns null when none is queued.
     */
    fun combineSamples(channel: Channel<OffsetSample>): OffsetSample? {
        // tryReceive never suspends, so only samples already queued are drained.
        val nextSample = { channel.tryReceive().getOrNull() }
        var sum: OffsetSample? = null
        val samples = iterator<OffsetSample> {
            while (true) {
                yield(nextSample() ?: break)
            }
        }
        while (samples.hasNext()) {
            var next = samples.next()
            if (sum != null) {
                // Samples are merged in arrival order, each one into the running sum.
                next = sum.merge(next)
            }
            sum = next
        }
        return sum
    }

    /**
     * Feeds [sample] and any queued samples to the velocity trackers, animates the scroll,
     * then hands the resulting velocity to [callback]. If the trackers report no velocity,
     * one is estimated from the total delta, capped by [maxDuration].
     */
    suspend fun settleFling(scrollLogic: AnimationSpec, sample: OffsetSample, speed: Float, maxDuration: Float) {
        var currentValue = scrollLogic
        val velocityTracker = tracker as VelocityTracker
        val sampleRef = Holder()
        sampleRef.value = sample
        val x = Float.fromBits((sample.delta shr 32).toInt())
        val y = Float.fromBits((sample.delta and 0xffffffffL).toInt())
        (velocityTracker.xTracker as Tracker).addDataPoint(x, sample.timeMillis)
        (velocityTracker.yTracker as Tracker).addDataPoint(y, sample.timeMillis)
        // All drained samples reach the trackers as one combined point at the merged time.
        val preDrain = combineSamples(decay)
        if (preDrain != null) {
            val dt = preDrain.timeMillis
            val dx = preDrain.delta
            val drainedX = Float.fromBits((dx shr 32).toInt())
            val drainedY = Float.fromBits((dx and 0xffffffffL).toInt())
            (velocityTracker.xTracker as Tracker).addDataPoint(drainedX, dt)
            (velocityTracker.yTracker as Tracker).addDataPoint(drainedY, dt)
            sampleRef.value = (sampleRef.value as OffsetSample).merge(preDrain)
        }
        val deltaRef = FloatRef()
        deltaRef.value = currentValue.toFloat(currentValue.singleAxisOffset((sampleRef.value as OffsetSample).delta))
        // A negligible total delta returns without animating or calling callback.
        if (FloatChecks.isNegligible(deltaRef.value)) {
            return
        }
        val animationStateRef = Holder()
        animationStateRef.value = AnimationStates.create(30, 0.0f)
        // isPending stays true while the animation runs, so isFlingGesture reports true even when
        // it cannot scroll.
        runSuspending(ScrollAnimator(deltaRef, animationStateRef, sampleRef, speed, this, maxDuration, scrollLogic, null))
        var velocity = VelocityUtils.pack(
            (velocityTracker.xTracker as Tracker).calculateVelocity(Float.MAX_VALUE),
            (velocityTracker.yTracker as Tracker).calculateVelocity(Float.MAX_VALUE)
        )
        if (velocity == 0L) {
            // Fall back to a rough estimate derived from the total distance.
            val c = Math.min(Math.abs(deltaRef.value) / 100.0f, maxDuration)
            val v = currentValue.reverseIfNeeded(Math.signum(deltaRef.value)) * c * 1000.0f
            velocity = if (v == 0.0f) {
                0L
            } else if (currentValue.orientation == Orientation.Horizontal) {
                VelocityUtils.pack(v, 0.0f)
            } else {
                VelocityUtils.pack(0.0f, v)
            }
        }
        // callback holds the onFling function given to the constructor.
        @Suppress("UNCHECKED_CAST")
        val fn = callback as suspend (FloatConverter) -> Any?
        fn.invoke(FloatConverter(velocity))
    }

    /**
     * Sums the scroll deltas of [event], scales them by the platform scroll factors and, if the
     * result can scroll in its direction, queues it. Otherwise returns whether a scroll is pending.
     */
    fun isFlingGesture(event: PointerEventData): Boolean {
        val density = hostRef as Density
        val viewConfig = (this.viewConfigHolder.value as ViewConfiguration)
        val sdk = Build.VERSION.SDK_INT
        // Both factors are negated. From API 27 they come from the platform scaled scroll factors,
        // and below that from 64 converted to pixels by density.
        val verticalFactor =
            -(if (sdk > 26) ViewConfigApi.getScaledVerticalScrollFactor(viewConfig) else density.toPx(64.0f))
        val horizontalFactor =
            -(if (sdk > 26) ViewConfigApi.getScaledHorizontalScrollFactor(viewConfig) else density.toPx(64.0f))
        val changes = event.changes
        var total: Long = 0

        for (i in changes.indices) {
            total = DelayRequest.plus(
                total,
                (changes[i] as PointerInput).scrollDelta
            )
        }
        val x = Float.fromBits((total shr 32).toInt())
        val y = Float.fromBits((total and 0xffffffffL).toInt())

        // The scaled x and y are repacked in the same high/low layout as the summed delta.
        val x2 = (java.lang.Float.floatToRawIntBits(x * horizontalFactor).toLong() shl 32)

        val y2 = (java.lang.Float.floatToRawIntBits(y * verticalFactor).toLong() and 0xffffffffL)
        val vCombined = x2 or y2
        val isFling: Boolean

        val f = lock as AnimationSpec
        val f2 = f.toReversedFloat(f.singleAxisOffset(vCombined))
        var canScroll = false
        // A zero delta on the scroll axis is never queued.
        if (f2 != 0f) {
            val state = f.scrollableState

            canScroll = if (f2 > 0f) {
                state.canScrollForward()
            } else {
                state.canScrollBackward()
            }
        }
        if (canScroll) {
            val sample = OffsetSample(vCombined, (event.changes.first() as PointerInput).uptimeMillis, false)
            // The event counts as handled only if the sample was queued.
            isFling = decay.trySend(sample).isSuccess
        } else {
            // When the direction cannot scroll, the event is still reported as handled while a
            // fling is pending.
            isFling = isPending
        }
        return isFling
    }

}
