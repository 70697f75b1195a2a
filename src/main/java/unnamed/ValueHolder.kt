package unnamed

import com.google.firebase.database.DataSnapshot

/**
 * Kind 0: the success step of the SOS alert's friends read (TaggedLambda kind 21). The ids under
 * userRelationships/<id>/relationshipFriends that are stored as true go, as one list, to the
 * callback (MultiActionLambda's default kind, which sends the alert to each of them).
 */
class ValueHolder(private val callback: (Any?) -> Any?, @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        val snapshot = result as DataSnapshot
        val friendIds = ArrayList<String>()
        for (child in snapshot.children) {
            if (child.getValue(Boolean::class.java) == true) {
                friendIds.add(child.key ?: "")
            }
        }
        return callback(friendIds)
    }
}
