package unnamed

import android.view.View
import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The first load of the Videos screen (kind 17): the videos come from the servers, then the video
 * the engine may still be playing is shown again.
 */
class InitialLoadTask(private val videos: Videos, private val contentView: View, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { LoadVideosTask(videos, 0).invoke(this) }
        if (videos.isFinishing) return
        contentView.post { videos.restoreCurrentVideoView() }
    }
}
