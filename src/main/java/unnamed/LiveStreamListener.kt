package unnamed

import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * Follows one "live_streams/<id>" record for a viewer: the status line shows the title, or that
 * the stream ended, and the viewer image the stream's latest frame.
 */
class LiveStreamListener(
    private val status: MaterialTextView,
    private val viewerImage: ImageView,
    private val kind: Int
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        if (!snapshot.exists()) {
            status.text = "Live stream ended."
            return
        }
        val title = snapshot.child("title").getValue(String::class.java) ?: ""
        status.text = "\uD83D\uDD34 LIVE: " + title
        val frame = snapshot.child("thumbnail").getValue(String::class.java) ?: ""
        if (frame.isNotBlank()) {
            viewerImage.context.imageLoader.enqueue(ImageRequest.Builder(viewerImage.context).data(frame).target(viewerImage).build())
        }
    }

    override fun onCancelled(error: DatabaseError) {
        status.text = "Live stream unavailable."
    }
}
