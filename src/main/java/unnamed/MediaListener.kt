package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.utils.GPSCoordinates
import com.valdera.zero.view.Videos

/**
 * Two things of the Videos screen under one name. Built with the comments list, it follows the
 * "comments" child of a live stream and merges what it holds into the list shown. Built with an
 * activity and a permission launcher, it is the screen's media (image) picker permission, which
 * the top-bar menu shares with the location permission of the alerts.
 */
class MediaListener private constructor(
    private val recycler: RecyclerView?,
    private val comments: ArrayList<FirebaseComment>?,
    private val publication: VideoPublication?,
    private val adapter: CommentAdapter?,
    val permissions: GPSCoordinates?
) : ValueEventListener {

    constructor(recycler: RecyclerView, comments: ArrayList<FirebaseComment>, publication: VideoPublication, adapter: CommentAdapter) :
        this(recycler, comments, publication, adapter, null)

    constructor(activity: Activity, launcher: ActivityResultLauncher<String>) :
        this(null, null, null, null, GPSCoordinates(activity, launcher))

    override fun onDataChange(snapshot: DataSnapshot) {
        val list = comments ?: return
        val received = snapshot.children.mapNotNull { it.getValue(FirebaseComment::class.java) }
        val merged = Videos.mergeComments(received, list)
        list.clear()
        list.addAll(merged)
        publication?.commentsCount = list.size
        adapter?.notifyDataSetChanged()
        if (list.isNotEmpty()) recycler?.scrollToPosition(list.size - 1)
    }

    override fun onCancelled(error: DatabaseError) {
    }
}
