package unnamed

/**
 * Kind 0: the success step of the SOS alert's friends read (TaggedLambda kind 21). The accounts the
 * user follows (PublicationsModel.fetchFollowing) go, as one list, to the callback
 * (MultiActionLambda's default kind, which sends the alert to each of them).
 */
class ValueHolder(private val callback: (Any?) -> Any?, @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        return callback(ArrayList(result as List<String>))
    }
}
