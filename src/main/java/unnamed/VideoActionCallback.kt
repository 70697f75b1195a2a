/*
 * Kind 27 takes the playback path and every other kind takes the share path. Each secondary
 * constructor fills only the fields its path reads and leaves the rest null. invoke returns early
 * when a needed field is null or the argument has the wrong type. On the share path, the screen
 * changes wait for the Firebase write: they run in the task's success or failure listener.
 */
package unnamed

import android.graphics.SurfaceTexture
import android.view.View
import android.widget.Toast
import com.google.android.material.card.MaterialCardView
import com.google.firebase.database.FirebaseDatabase
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.UserConversation
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.view.Videos
import kotlin.jvm.internal.Ref

/**
 * Two callbacks of the Videos screen. Kind 27 starts playback once, when the texture of the video
 * view becomes available. Kind 28 shares a video publication with the friend tapped in the share
 * list: a conversation carrying the publication is written, its share count raised and the share
 * card closed.
 */
class VideoActionCallback private constructor(
    private val started: Ref.BooleanRef?,
    private val attachAndPlay: ((SurfaceTexture) -> Unit)?,
    private val videos: Videos,
    private val publication: VideoPublication?,
    private val card: MaterialCardView?,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Playback form. The caller passes in the started flag, so callbacks that share one Ref start
     * playback at most once between them.
     */
    constructor(started: Ref.BooleanRef, attachAndPlay: (SurfaceTexture) -> Unit, videos: Videos, kind: Int) :
        this(started, attachAndPlay, videos, null, null, kind)

    /**
     * Share form; the playback fields stay null.
     */
    constructor(videos: Videos, publication: VideoPublication, card: MaterialCardView, kind: Int) :
        this(null, null, videos, publication, card, kind)

    override fun invoke(arg: Any?) {
        if (kind == 27) {
            val ref = started ?: return
            val texture = arg as? SurfaceTexture ?: return
            if (ref.element) return
            // The flag is set before attachAndPlay runs, so a second available texture returns
            // above even while the first start is still under way.
            ref.element = true
            attachAndPlay?.invoke(texture)
            return
        }
        // An argument that is not a FirebaseFriends is ignored.
        val friend = arg as? FirebaseFriends ?: return
        val publication = publication ?: return
        val login = videos.currentLogin
        // push() makes a child with a generated key under "conversations". A null key ends the
        // share before anything is written.
        val reference = FirebaseDatabase.getInstance().getReference("conversations").push()
        val conversationID = reference.key ?: return
        // Example: subDomain "a", authorID "u1" and publicationID "p9" give "a u1 ", a line break,
        // then " Check out this publication p9".
        val message = publication.subDomain + " " + publication.authorID + " \n Check out this publication " + publication.publicationID
        val conversation = UserConversation(
            conversationID, login.id, login.name, login.surname, login.subDomain,
            friend.id, friend.firstname, friend.surname, friend.subDomain,
            message, "Question", "Sending", "text", ""
        )
        // The share count, hiding the card and the toast all wait for a successful write. A failed
        // write leaves the count as it was and the card open.
        reference.setValue(conversation).addOnSuccessListener {
            publication.sharesCount = publication.sharesCount + 1
            card?.visibility = View.GONE
            Toast.makeText(videos, "Shared with " + friend.firstname, Toast.LENGTH_SHORT).show()
        }.addOnFailureListener {
            Toast.makeText(videos, "Failed to share the publication", Toast.LENGTH_SHORT).show()
        }
    }
}
