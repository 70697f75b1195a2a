/*
 * Reports a post-fling velocity to the dispatcher, in the first or second slot as consumedFirst
 * chooses.
 */
package unnamed

class TimedDelayTask(private val consumedFirst: Boolean, private val source: DelayedSource, private val velocity: Long) {
    suspend fun run() {
        val action = source.nestedScrollDispatcher
        if (!consumedFirst) action.dispatchPostFling(0L, velocity) else action.dispatchPostFling(velocity, 0L)
    }
}
