/*
 * Loads the settings source and, when it has pending text and a text handler, runs a report task
 * for that text on the handler's context. The source is marked finished afterward, whether or not
 * a report was sent.
 */
package unnamed

import kotlinx.coroutines.withContext

class ConnectionRefreshContinuation(private val dataSource: SettingsSource) {
    suspend fun run() {
        dataSource.load()
        dataSource.pendingText()?.let { (authStart, authEnd) ->
            authStart as String
            val currentAuth = (authEnd as c36).a

            dataSource.textHandler?.let {
                val handler = it as TextRangeHandler
                // Nothing to hand over for empty text or a collapsed range
                if (authStart.length != 0 && !c36.c(currentAuth)) {
                    val report = ReportContext(currentAuth, null, handler, authStart)
                    withContext(handler.context, CoroutineTask(handler, report, null, 8.toByte()))
                }
            }
        }
        // Reached only after any withContext call has returned, so an exception there leaves
        // finished unset.
        dataSource.finished = true
    }


}
