/*
 * Each constructor fills only what its kind reads. Kind 11 gets the id list and callback, kind 12
 * gets the query in text, and every other kind gets the id in text plus the category. Fetches run
 * in the caller's context, and failures become empty or null results. Changes to the screen's
 * lists, adapters and views happen inside withContext(Dispatchers.Main).
 */
package unnamed

import android.view.View
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The video queries of the Videos screen. Kind 11 looks up a list of publication ids and hands the
 * publications found to onResult; kind 12 searches the videos by title and shows the results;
 * kind 13 opens the video a notification or share named ("<id>|<category>").
 */
class VideoQueryTask private constructor(
    private val videos: Videos,
    private val items: List<*>,
    private val onResult: ((List<Any?>) -> Unit)?,
    private val text: String,
    private val category: String,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Kind 11.
     */
    constructor(videos: Videos, items: List<*>, onResult: (List<Any?>) -> Unit, kind: Int) :
        this(videos, items, onResult, "", "", kind)

    /**
     * Kind 12: the query is held in text, and the category stays empty.
     */
    constructor(videos: Videos, query: String, kind: Int) : this(videos, emptyList<Any?>(), null, query, "", kind)

    /**
     * Kind 13: the id goes to text.
     */
    constructor(videos: Videos, videoId: String, category: String, kind: Int) :
        this(videos, emptyList<Any?>(), null, videoId, category, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        val model = videos.videosModel()
        when (kind) {
            11 -> {
                // Ids are fetched one after another. An id that fails or is not found is dropped,
                // so 3 ids with one failure give 2 publications.
                val found = items.mapNotNull { id ->
                    try { model.fetchSingleVideoPublicationDualRead(id.toString()) } catch (_: Exception) { null }
                }
                // Runs on the main thread. A null onResult makes this a no-op.
                withContext(Dispatchers.Main) { onResult?.invoke(found) }
            }
            12 -> {
                val results = try {
                    // Only the first element of the dual read's result is used. A failed fetch
                    // gives an empty list.
                    model.fetchVideosDualRead(query = text).first
                } catch (_: Exception) {
                    emptyList()
                }
                // The server results are filtered again here on their lowercased title or
                // description.
                val matches = results.filter { it.title.lowercase().contains(text) || it.description.lowercase().contains(text) }
                withContext(Dispatchers.Main) {
                    videos.searchResults.clear()
                    // Search results are replaced rather than added to, so VideoLookupTask finds a
                    // clip chosen from the latest search.
                    videos.searchResults.addAll(matches)
                    videos.videoSearchResultsAdapter.updateList(matches)
                    videos.longVideosSearchCard.visibility = View.VISIBLE
                    videos.spinner.visibility = View.GONE
                }
            }
            else -> {
                // The loaded lists are searched first, so a clip already present is not fetched
                // again.
                val known = (videos.shortVideos + videos.longVideos).firstOrNull { it.id == text }
                val clip = known ?: try {
                    model.fetchSingleVideoPublicationDualRead(text)?.let {
                        FirebaseVideoClip(text, it.content, it.thumbnail, "", it.name, "", it.subDomain, it.authorID,
                            if (category.isBlank()) "long" else category, false, false)
                    }
                } catch (_: Exception) {
                    null
                } ?: return
                withContext(Dispatchers.Main) {
                    if (clip.category.equals("short", ignoreCase = true)) {
                        videos.isShowingShortVideos = true
                        val index = videos.shortVideos.indexOfFirst { it.id == clip.id }
                        // A clip not in the list is put at the front, and index stays -1.
                        // maxOf(index, 0) then scrolls to 0, where the clip now is. A clip already
                        // at, say, 4 is scrolled to at 4.
                        if (index == -1) {
                            videos.shortVideos.add(0, clip)
                            videos.shortVideosAdapter.updateVideos(videos.shortVideos)
                        }
                        videos.shortVideoRecyclerView.scrollToPosition(maxOf(index, 0))
                    } else {
                        // Any category other than "short" plays as a long video.
                        videos.playLongVideo(clip)
                    }
                }
            }
        }
    }
}
