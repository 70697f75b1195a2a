package unnamed

import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.CoroutineScope

/** Removes what is left of an ended live stream: its comments and its viewers. */
class RemoveLiveStreamTask(private val streamId: String, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val database = FirebaseDatabase.getInstance()
        database.getReference("live_streams").child(streamId).removeValue()
        database.getReference("live_stream_viewers").child(streamId).removeValue()
    }
}
