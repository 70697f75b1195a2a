/*
 * Marks k running, runs a RefreshStepCoroutine under its mutex at default priority, then completes
 * the pending requests. On any exit the flags are reset and leftover requests are cancelled.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job

class FeedsRefreshCoroutine(private val k: CoroutineScope2, private val model: ValueResolver, private val filter: RefreshFilter, private val enter0: Long) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val c = k
        val ds = c.pendingRequests
        val job = scope.coroutineContext.job
        var trigger: CancellationException? = null
        try {
            c.isRunning = true
            c.mutex.runExclusive(MutexPriority.Default, RefreshStepCoroutine(model, c, filter, enter0, job))
            ds.completeAll()
        } catch (e: CancellationException) {
            // The cause is kept so leftover requests are cancelled with it; other exceptions leave
            // it null.
            trigger = e
            throw e
        } finally {
            // Requests still pending at this point count as cancelled
            c.isRunning = false
            ds.cancelAll(trigger)
            c.isTracking = false
        }
        return Unit
    }
}
