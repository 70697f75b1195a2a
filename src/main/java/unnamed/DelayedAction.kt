package unnamed

// Runs one of two suspending actions on `source` with `delayMillis`; `variant` picks which.
class DelayedAction(
    val source: Any,
    val delayMillis: Long,
    val variant: Byte,
) {
    suspend fun run() {
        // Variant 0 needs a DelayedSource; any other value needs an ActionRunner.
        when (variant.toInt()) {
            0 -> (source as DelayedSource).dispatcher.dispatchPreFling(delayMillis)
            else -> (source as ActionRunner).run(DelayRequest(delayMillis), FloatConstants.defaultScheduler)
        }
    }
}
