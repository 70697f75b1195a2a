/*
 * Holds shared codec instances and two static helpers. One helper builds a ChainedFilterImpl
 * straight from its arguments. The other runs a timed scroll on a fling job and wraps the resolved
 * offset in a DelayRequest.
 */
package unnamed

object CodecHub {

    @JvmStatic
    fun chainedFilter(
        host: PipelineHost,
        orientation: Orientation,
        primaryFlag: Boolean,
        secondaryFlag: Boolean,
        cacheKey: CacheKey
    ): ChainedFilter =
        ChainedFilterImpl(host, orientation, primaryFlag, secondaryFlag, cacheKey)

    /**
     * The holder goes to the task and is read only after runScroll returns at default priority, so
     * resolveOffset sees whatever amount the task left in it.
     */
    @JvmStatic
    suspend fun performTimedScroll(flingJob: FlingJob, amount: Long): DelayRequest {
        val holder = AmountHolder()
        val task = TimedDelayTask(flingJob, amount, holder, null)
        flingJob.runScroll(TaskPriority.Default, task)
        val resolved = flingJob.resolveOffset(holder.value)
        return DelayRequest(resolved)
    }

    @JvmField
    val fallbackCodec: FallbackCodec = FallbackCodec(1.toByte())

    @JvmField
    val primaryCodec: VariantCodec = VariantCodec(6.toByte())

    @JvmField
    val secondaryCodec: SecondaryCodec = SecondaryCodec()

    @JvmField
    val defaultCodec: DefaultCodec = DefaultCodec()
}
