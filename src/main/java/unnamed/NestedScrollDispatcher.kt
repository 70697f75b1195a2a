/*
 * Forwards fling velocities to another node and wraps what that node returns in FloatConverter, or
 * zero when there is no node. Post-fling asks the node from a's M0() first and falls back to b,
 * while pre-fling uses only a's M0(). c() gets the coroutine scope from the callback held in field
 * c.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class NestedScrollDispatcher {
    var a: oz3? = null
    var b: oz3? = null
    var d: CoroutineScope? = null
    var c: ClickCallback = NestedScopeFactory(this, 15.toByte())

    suspend fun dispatchPostFling(consumed: Long, available: Long): FloatConverter {
        var result: Long = 0
        // M0() is called again below, so the null check relies on it returning the same node both
        // times.
        if (a?.M0() == null) {
            val node = b
            if (node != null) result = (node.v0(consumed, available) as FloatConverter).value
        } else {
            val node = a?.M0()
            if (node != null) result = (node.v0(consumed, available) as FloatConverter).value
        }
        return FloatConverter(result)
    }

    suspend fun dispatchPreFling(available: Long): FloatConverter {
        var result: Long = 0
        val node = a?.M0()
        if (node != null) result = (node.E(available) as FloatConverter).value
        return FloatConverter(result)
    }

    fun c(): CoroutineScope? {
        val scope = this.c.invoke()
        if (scope != null) return scope as CoroutineScope
        // Reached only when the callback yields no scope.
        Check.fail("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
        return null
    }
}
