package unnamed

import com.google.firebase.database.DataSnapshot
import com.valdera.zero.model.VideoPublication

/**
 * Copies the author of a live stream from its "live_streams/<id>" record onto the publication its
 * comments are filed under (kind 3), once the record arrives.
 */
class PublicationUpdater(private val publication: VideoPublication, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val snapshot = result as? DataSnapshot ?: return
        if (!snapshot.exists()) return
        snapshot.child("authorID").getValue(String::class.java)?.let { publication.authorID = it }
        snapshot.child("accountHandler").getValue(String::class.java)?.let { publication.subDomain = it }
        snapshot.child("name").getValue(String::class.java)?.let { publication.name = it }
        snapshot.child("surname").getValue(String::class.java)?.let { publication.surname = it }
        snapshot.child("profileImage").getValue(String::class.java)?.let { publication.profileImage = it }
        snapshot.child("accountType").getValue(String::class.java)?.let { publication.accountType = it }
        snapshot.child("sex").getValue(String::class.java)?.let { publication.sex = it }
    }
}
