package unnamed

import com.valdera.zero.view.Feeds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The Feeds screen when the age signals ask for a parent's consent (kind 0, FeedsEventHandler
 * kind 5): until it is given, the features are limited as for a user under 18
 * (MinorRestrictionRunnable kind 3), on the main thread.
 */
class ParentConsentCoroutine(
    private val feeds: Feeds,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 0) {
            withContext(Dispatchers.Main) { MinorRestrictionRunnable(feeds, 3.toByte()).run() }
        }
    }
}
