package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Hands the friends MessageSyncLambda kind 2 found to the list's callback (kind 12, on the main thread). */
class FriendsResultTask(
    private val callback: Function1<*, *>,
    private val friends: List<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun invoke(scope: CoroutineScope): Any? = (callback as Function1<Any?, Any?>).invoke(friends)
}
