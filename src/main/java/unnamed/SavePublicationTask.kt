/*
 * Writes a video publication's gathered fields through the publications model under the
 * publication's ID, then shows a short toast on the main thread only when that write fails.
 */
package unnamed

import android.widget.Toast
import com.valdera.zero.model.BasePublication
import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Stores a video publication (kind 16) with the fields the Videos screen gathered for it. */
class SavePublicationTask(
    private val videos: Videos,
    private val publication: BasePublication,
    private val data: Map<String, Any?>,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Null values are dropped first, which is what makes the unchecked cast hold: {"title" to
        // "a", "tags" to null} is written as {"title" to "a"}.
        @Suppress("UNCHECKED_CAST")
        val values = data.filterValues { it != null } as Map<String, Any>
        val result = videos.publicationsModel().publishFeedDualWrite(publication.publicationID, values)
        // The toast is shown on the main thread; a successful write shows nothing.
        withContext(Dispatchers.Main) {
            if (result.isFailure) Toast.makeText(videos, "The video could not be saved.", Toast.LENGTH_SHORT).show()
        }
    }
}
