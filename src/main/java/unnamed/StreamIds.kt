package unnamed

import com.google.firebase.database.FirebaseDatabase

/** Ids of live streams: a new push key under "live_streams". */
object StreamIds {
    @JvmStatic
    fun newId(): String =
        FirebaseDatabase.getInstance().getReference("live_streams").push().key ?: ("live_" + System.currentTimeMillis())
}
