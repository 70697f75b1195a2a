/*
 * Decodes input on the IO dispatcher through CoroutineTask3, but only for the single charset and
 * type pair it accepts; any other pair returns null.
 */
package unnamed

import java.nio.charset.Charset

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InputDecoder(
    val client: ApiClient
) {
    init {
        LinkedHashMap<Any, Any>()
    }

    suspend fun decodeInput(
        charset: Charset?,
        type: db6,
        context: b70
    ): Any? {
        if (charset != kf0.a || type.a != kc5::class) {
            return null
        }

        return try {
            withContext(
                Dispatchers.IO,
                CoroutineTask3(
                    context,
                    type,
                    client,
                    null,
                    5
                )
            )
        } catch (e: Throwable) {
            // Every Throwable from the task is rethrown as IllegalInputException, with the
            // original as its cause.
            throw IllegalInputException("Illegal input: ${e.message}", e)
        }
    }
}
