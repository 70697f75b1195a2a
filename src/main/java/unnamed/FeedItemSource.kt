package unnamed

/**
 * Loads the rows of a Feeds list off the main thread (SuspendActionLambda kind 5); the rows are
 * then shown by BackgroundSyncCoroutine kind 1, which copies them into an ArrayList of its own.
 */
interface FeedItemSource {
    suspend fun loadItems(): ArrayList<*>
}
