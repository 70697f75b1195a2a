package unnamed

import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.view.Videos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the publication, then continues with it on the main dispatcher.
suspend fun Videos.videoPublicationFetch(videoPublicationId: String, videoClip: FirebaseVideoClip, playBehaviour: Byte) {
    // Runs on the caller's dispatcher; an exception here propagates and skips processing.
    val videoPublication = videosModel().fetchSingleVideoPublicationDualRead(videoPublicationId)
    // Returns only after processing completes.
    withContext(Dispatchers.Main) {
        processVideoForPlayback(videoPublication, videoClip, videoPublicationId, playBehaviour)
    }
}
