package unnamed

import com.valdera.zero.view.Videos

/** Keeps the Videos screen's list of the other members of its live audio room. */
class LiveAudioCallback(private val videos: Videos, private val isBroadcaster: Boolean) {
    fun onPeerJoined(userId: String, state: Map<String, Any?>) {
        videos.liveAudioPeers[userId] = state
    }

    fun onPeerLeft(userId: String) {
        videos.liveAudioPeers.remove(userId)
    }
}
