package unnamed

import com.valdera.zero.view.Markets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores a store rating (server and Firestore) and then shows the outcome on the main thread
 * through ActionCoroutine kind 16.
 */
class RatingSubmitTask(
    val markets: Markets,
    val storeId: String,
    val comment: String,
    val rating: Int,
    val userId: String,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val result = markets.shopModel.submitStoreRatingDualWrite(storeId, userId, rating.toDouble(), comment)
        // ActionCoroutine tells a failure by its raw Result.Failure value, which Kotlin code can only
        // make through ResultKt.createFailure.
        val outcome: Any? = result.exceptionOrNull()?.let { Class.forName("kotlin.ResultKt").getMethod("createFailure", Throwable::class.java).invoke(null, it) } ?: Unit
        withContext(Dispatchers.Main, ActionCoroutine(outcome, markets, null, 16.toByte()) as suspend CoroutineScope.() -> Any?)
    }
}
