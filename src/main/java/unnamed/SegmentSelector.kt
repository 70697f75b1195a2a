/*
 * Turns pointer history into queued movement samples and converts them into scroll dispatches plus
 * a velocity report. onPointerEvent produces the samples into an unbounded channel. dispatchScroll
 * feeds the given sample and everything drained from that channel into per-axis velocity trackers.
 * It then merges them into a single sample, dispatches it and passes the packed velocity to
 * onVelocity.
 */
package unnamed

import kotlinx.coroutines.channels.Channel

class SegmentSelector(
    flingJob: FlingJob,
    pathData: PathData,
    delay: Delay
) : FloatRef(flingJob, pathData, delay) {

    var activeJob: JobHandle? = null

    /**
     * Unlimited capacity means trySend here fails only if the channel has been closed.
     */
    val pendingSamples = Channel<PlaybackStateCopy>(Channel.UNLIMITED)

    companion object {
        @JvmStatic
        fun drainPending(channel: Channel<PlaybackStateCopy>): PlaybackStateCopy? {
            val poll = ChannelPoll(channel, 1.toByte())
            var combined: PlaybackStateCopy? = null
            val samples: Iterator<PlaybackStateCopy> = iterator(PollSequenceBlock(poll, null))
            while (samples.hasNext()) {
                var next = samples.next()
                if (combined != null) {
                    next = combined.merge(next)
                }
                combined = next
            }
            return combined
        }
    }

    /**
     * The packed delta carries the x float bits in the high 32 bits and the y bits in the low 32.
     * Each half goes to its axis tracker with the sample's uptime.
     */
    suspend fun dispatchScroll(flingJob: FlingJob, sample: PlaybackStateCopy) {
        val trackers = this.trackers as AxisTrackers
        val pending = ValueRef()
        pending.value = sample
        val uptime = sample.uptime
        val delta = sample.delta
        (trackers.horizontal as AxisVelocityTracker).addSample(Float.fromBits((delta shr 32).toInt()), uptime)
        (trackers.vertical as AxisVelocityTracker).addSample(Float.fromBits((delta and 0xffffffffL).toInt()), uptime)
        val queued = drainPending(this.pendingSamples)
        if (queued != null) {
            val queuedUptime = queued.uptime
            val queuedDelta = queued.delta
            (trackers.horizontal as AxisVelocityTracker).addSample(Float.fromBits((queuedDelta shr 32).toInt()), queuedUptime)
            (trackers.vertical as AxisVelocityTracker).addSample(Float.fromBits((queuedDelta and 0xffffffffL).toInt()), queuedUptime)
            // Merging the queued samples into the current one lets a single dispatch cover all
            // movement collected since the last call.
            pending.value = (pending.value as PlaybackStateCopy).merge(queued)
        }
        dispatch(ScrollDispatchBlock(this, flingJob, pending, null, 12.toByte()))
        // Velocities are read with Float.MAX_VALUE as the cap, packed into one value and handed to
        // the velocity callback.
        val callback = this.onVelocity as suspend (PackedVelocity) -> Any?
        val packed = VelocityPacking.pack(
            (trackers.horizontal as AxisVelocityTracker).velocity(Float.MAX_VALUE),
            (trackers.vertical as AxisVelocityTracker).velocity(Float.MAX_VALUE)
        )
        callback(PackedVelocity(packed))
    }

    fun onPointerEvent(event: PointerEvent): Boolean {
        val flingJob = this.scrollLogic as FlingJob
        val change = event.changes.firstOrNull() as PointerInput?
        var handled: Boolean
        if (change != null) {
            val history = change.history ?: emptyList()
            val size = history.size
            var index = 0
            handled = false
            while (index < size) {
                val sample = history[index] as HistoricalSample
                // Negate both packed coordinates.
                val position = sample.position xor -0x7fffffff80000000L
                // A historical sample is queued only when axisValue of its direction-adjusted
                // position is nonzero.
                if (flingJob.axisValue(flingJob.applyDirection(position)) != 0f) {
                    val sent = pendingSamples.trySend(PlaybackStateCopy(position, sample.uptime, false)).isSuccess
                    if (sent) {
                        handled = true
                    }
                }
                index++
            }
            val position = change.position xor -0x7fffffff80000000L
            // With event type 12, the final change is queued even with zero axis movement, and
            // that sample is flagged as last.
            val isLast = event.type == 12
            if (flingJob.axisValue(flingJob.applyDirection(position)) != 0f || isLast) {
                val sent = pendingSamples.trySend(PlaybackStateCopy(position, change.uptime, isLast)).isSuccess
                if (sent) {
                    handled = true
                }
            }
        } else {
            handled = false
        }
        // forceConsume makes the event count as handled even when nothing was queued.
        return handled || forceConsume
    }
}
