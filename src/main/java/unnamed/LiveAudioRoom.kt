/*
 * Keeps the current user's record in one live audio room and relays the other members' records to
 * LiveAudioCallback. setAudioState() writes through updateChildren, so the name, join time and
 * audioOnly flag that connect() wrote stay in place. leave() detaches the listener before deleting
 * the record, so the callback hears nothing from the room afterwards.
 */
package unnamed

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError

/**
 * One live stream's audio room. connect() announces the user in the room and follows the other
 * members; setAudioState() publishes whether the user is muted and broadcasting; leave() removes
 * the user and stops following.
 */
class LiveAudioRoom(
    private val signaling: LiveAudioSignaling,
    private val userId: String,
    private val roomId: String,
    private val callback: LiveAudioCallback,
    private val audioOnly: Boolean
) {
    private var listener: ChildEventListener? = null

    fun connect() {
        val room = signaling.room(roomId)
        // setValue replaces any earlier record for the user, so after a reconnect muted and
        // broadcasting are absent until setAudioState runs again.
        room.child(userId).setValue(mapOf("name" to signaling.login.name, "joinedAt" to System.currentTimeMillis(), "audioOnly" to audioOnly))
        val members = object : ChildEventListener {
            // Adds and changes take the same path, so onPeerJoined also serves as an update and
            // overwrites the peer's stored state.
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) = changed(snapshot)
            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) = changed(snapshot)
            override fun onChildRemoved(snapshot: DataSnapshot) {
                val key = snapshot.key ?: return
                // The user's own record is skipped here and in changed(), so the user never shows
                // among their own peers.
                if (key != userId) callback.onPeerLeft(key)
            }
            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onCancelled(error: DatabaseError) {}
        }
        listener = members
        room.addChildEventListener(members)
    }

    private fun changed(snapshot: DataSnapshot) {
        val key = snapshot.key ?: return
        if (key == userId) return
        @Suppress("UNCHECKED_CAST")
        val state = snapshot.value as? Map<String, Any?> ?: emptyMap()
        callback.onPeerJoined(key, state)
    }

    fun setAudioState(muted: Boolean, broadcasting: Boolean) {
        signaling.room(roomId).child(userId).updateChildren(mapOf<String, Any>("muted" to muted, "broadcasting" to broadcasting))
    }

    fun leave() {
        val room = signaling.room(roomId)
        listener?.let { room.removeEventListener(it) }
        listener = null
        room.child(userId).removeValue()
    }
}
